/*
 * Lets the user post an announcement: choose a target class or course from a list loaded from the
 * server, type a topic and message, optionally attach one image from the camera or gallery, and
 * send. onCreate reads the education system from user preferences into isSchool, and onClick uses
 * that flag to pick the school or college dropdown request. The dropdown writes toClass and the
 * image pickers write imageString, and sendAnnouncement reads both together with the two text
 * boxes, so a choice must land before sending to be included. A network failure on send swaps the
 * form for a no-network layout whose retry calls tryAgainClick to restore the form and send again.
 */
package com.garmeto.bcapo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.marchinram.rxgallery.RxGallery;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.AnnouncementsForCollege;
import com.garmeto.backend.model.AnnouncementsForSchool;
import com.garmeto.backend.model.postsModel.AddAnnouncementModel;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.AnnouncementCollegeAdapter;
import com.garmeto.bcapo.adapters.AnnouncementSchoolAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.PathUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for its own buttons and as the retry listener of the no-network
 * layout.
 */
public class AnnouncementActivity extends AppCompatActivity implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    private ImageView mBack;
    private TextView mStudentList, mHistory, mReportOrSend, mStudentListDropdown;
    private EditText mEditMsg, mTopicText;
    /**
     * Encoded text of the last attached image; each camera capture or single gallery pick replaces
     * it, and it stays null until one succeeds, in which case null is passed to the send call.
     */
    private String imageString = null;
    private TextView openCameraBtn;
    private TextView openGalleryBtn;
    /**
     * Shows "1 file selected" after an accepted pick and is cleared when a gallery pick is
     * rejected.
     */
    private TextView fileCount;
    /**
     * Holds the form; it is hidden while the no-network layout shows and made visible again on
     * retry.
     */
    private LinearLayout mAnnouncementLayout;
    private NoNetworkLayout noNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);

        mStudentList = (TextView) findViewById(R.id.tvStudentList);
        mReportOrSend = (TextView) findViewById(R.id.tvReportOrSend);
        mHistory = (TextView) findViewById(R.id.tvHistory);
        mTopicText = (EditText) findViewById(R.id.etReminder);
        mEditMsg = (EditText) findViewById(R.id.etMessage);
        mBack = (ImageView) findViewById(R.id.backBtn);
        mStudentListDropdown = (TextView) findViewById(R.id.studentListLayout);
        openCameraBtn = (TextView) findViewById(R.id.openCameraBtn);
        openGalleryBtn = (TextView) findViewById(R.id.galleryBtn);
        fileCount = (TextView) findViewById(R.id.fileCount);
        mAnnouncementLayout = (LinearLayout) findViewById(R.id.announcementLayout);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);


        // All five listeners route to onClick; mHistory and mStudentList get no listener here.
        mBack.setOnClickListener(this);
        mReportOrSend.setOnClickListener(this);
        mStudentListDropdown.setOnClickListener(this);
        openCameraBtn.setOnClickListener(this);
        openGalleryBtn.setOnClickListener(this);

        String education_system = UserPref.getInstance(this).getEducation_system();

        // Only "SCHOOL" and "COLLEGE" change the flag; any other value leaves isSchool at its
        // field default of true, so the school endpoint is used.
        if (education_system.equals("SCHOOL")) {
            isSchool = true;
        } else if (education_system.equals("COLLEGE")) {
            isSchool = false;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                CommonUtil.hideKeyboard(view);
                finish();
                break;
            case R.id.tvReportOrSend:
                // The send runs asynchronously, so the keyboard is hidden right after the request
                // starts rather than after it finishes.
                sendAnnouncement();
                CommonUtil.hideKeyboard(view);
                break;
            case R.id.studentListLayout:
                // The list is fetched again on every tap of the dropdown, so each tap shows the
                // server's current list.
                if (isSchool) {
                    getSchoolAnnouncementStandard(view);
                } else {
                    getCollegeAnnouncementStandard(view);
                }
                break;
            case R.id.openCameraBtn:
                // A null output URI is handed to the camera capture, so RxGallery chooses where
                // the photo goes.
                takePhoto(null);
                break;
            case R.id.galleryBtn:
                pickFromGallery();
                break;
            default:
                break;
        }

    }

    /**
     * Defaults to true so that the school branch is taken until onCreate reads a "COLLEGE"
     * preference.
     */
    private boolean isSchool = true;

    /**
     * The popup is built only inside onNext, after the response arrives, and is anchored to the
     * tapped dropdown view.
     */
    public void getSchoolAnnouncementStandard(final View view) {
        HttpImp.schoolAnnouncementDropdown(new RequestCallback<AnnouncementsForSchool>() {
            @Override
            public void onNext(final AnnouncementsForSchool response) {
                Log.i("", "" + response.success);
                final ListPopupWindow listPopupWindow = new ListPopupWindow(AnnouncementActivity.this);
                AnnouncementSchoolAdapter adapter = new AnnouncementSchoolAdapter(AnnouncementActivity.this, response.getData());

                // Converts 200 dp to pixels for the current screen; for example, at density 2.0
                // this gives 400 px.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                listPopupWindow.setWidth(px);
                listPopupWindow.setAnchorView(view);

                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        // position indexes the same response.getData() list given to the adapter,
                        // so the tapped row and the chosen item match.
                        mStudentListDropdown.setText(response.getData().get(position).getValue());
                        // Prefixing "" turns the numeric id into text; for example, id 7 becomes
                        // "7".
                        toClass = "" + response.getData().get(position).getId();
                        listPopupWindow.dismiss();
                    }

                });

                listPopupWindow.show();
                // Once a list is shown the action label becomes "Send" in ocean blue.
                mReportOrSend.setText("Send");
                mReportOrSend.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String response) {
                Log.i("", "" + response);
            }
        }, UserPref.getInstance(this).getUserAccessToken());
    }

    /**
     * Works like the school variant, but shows course names, uses a width of raw pixels and also
     * sets the History label.
     */
    public void getCollegeAnnouncementStandard(final View v) {
        HttpImp.collegeAnnouncementDropdown(new RequestCallback<AnnouncementsForCollege>() {
            @Override
            public void onNext(final AnnouncementsForCollege response) {
                Log.i("", "" + response.success);
                final ListPopupWindow listPopupWindow = new ListPopupWindow(AnnouncementActivity.this);
                AnnouncementCollegeAdapter adapter = new AnnouncementCollegeAdapter(AnnouncementActivity.this, response.getData());

                // 500 is in pixels, not dp, so the popup looks narrower on denser screens; at
                // density 2.0 it is 250 dp wide.
                listPopupWindow.setWidth(500);
                listPopupWindow.setAnchorView(v);

                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        mStudentListDropdown.setText(response.getData().get(position).getCourse_name());
                        toClass = "" + response.getData().get(position).getId();
                        listPopupWindow.dismiss();
                    }

                });

                listPopupWindow.show();
                mReportOrSend.setText("Send");
                mReportOrSend.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                mHistory.setText("History");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String response) {
                Log.i("", "" + response);
            }
        }, UserPref.getInstance(this).getUserAccessToken());
    }

    /**
     * Id of the chosen class or course as text; it stays empty until a dropdown item is tapped,
     * and while empty it blocks sending.
     */
    String toClass = "";

    /**
     * Checks toClass, then topic, then message; the first empty one shows the same "All Fields are
     * required" toast, so the user is not told which field is missing. Only when all three are
     * filled is the post sent with the stored access token.
     */
    public void sendAnnouncement() {
        String topic = mTopicText.getText().toString();
        String msg = mEditMsg.getText().toString();
        String images = imageString;
        String standard = toClass;

        if (ValidationUtil.isEmpty(toClass)) {
            Alerts.showToastAtTop(AnnouncementActivity.this, "All Fields are required");

        } else if (ValidationUtil.isEmpty(topic)) {
            Alerts.showToastAtTop(AnnouncementActivity.this, "All Fields are required");

        } else if (ValidationUtil.isEmpty(msg)) {
            Alerts.showToastAtTop(AnnouncementActivity.this, "All Fields are required");

        } else {
            // Re-enabled by the request callbacks
            mReportOrSend.setClickable(false);

            HttpImp.addAnnouncement(new RequestCallback<AddAnnouncementModel>() {
                @Override
                public void onNext(AddAnnouncementModel responseBody) {
                    mReportOrSend.setClickable(true);
                    if (responseBody.isSuccess()) {

                        Alerts.showToastAtTop(AnnouncementActivity.this, responseBody.getMessage());
                        // On success the toast carries the server's message, and the activity
                        // closes so the user returns to the previous screen.
                        finish();
                    } else Alerts.showToastAtTop(AnnouncementActivity.this, "Failed");
                }

                @Override
                public void onError(Throwable e) {
                    mReportOrSend.setClickable(true);
                    Log.i("", "" + e.getMessage());
                    // The form is hidden only when showNoNetworkLayout reports it displayed the
                    // no-network view, so the two never show at the same time.
                    if(Alerts.showNoNetworkLayout(AnnouncementActivity.this, e, noNetworkLayout)){
                        mAnnouncementLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onComplete(String response) {
                    Log.i("", "" + response);
                }
            }, UserPref.getInstance(this).getUserAccessToken(), standard, topic, msg, images);

        }

    }


    /**
     * On Android M and later it asks for camera and storage permissions first. A refusal turns
     * into an empty stream, so the consumer never runs and nothing changes. A captured photo is
     * resolved to a file path, decoded into a bitmap, re-encoded as JPEG and stored in
     * imageString.
     */
    @SuppressLint("CheckResult")
    private void takePhoto(final Uri outputUri) {
        Observable<Boolean> observable = null;

        // Runtime permissions are only needed from Android M on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            observable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            observable = Observable.just(true);
        }


        observable.flatMap(new Function<Boolean, ObservableSource<Uri>>() {
            @Override
            public ObservableSource<Uri> apply(Boolean granted) throws Exception {
                if (!granted) {
                    return Observable.empty();
                }
                return RxGallery.photoCapture(AnnouncementActivity.this, outputUri).toObservable();
            }
        })
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        List<Uri> uris = new ArrayList<>();
                        uris.add(uri);
                        String s = "1 file selected";
                        fileCount.setText(s);

                        // PathUtil turns the content URI into a file path so it can be opened with
                        // FileInputStream.
                        String filePath = PathUtil.getPath(AnnouncementActivity.this, uri);
                        File imgFile = new File(filePath);
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(imgFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // The stream is decoded in full before it is closed, so it must stay open
                        // until decodeStream returns.
                        Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Quality 100 re-encodes the bitmap as JPEG with the least compression,
                        // and the resulting bytes are handed to Util.createBase64Img.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        byte[] bytes = outputStream.toByteArray();
                        // The new text replaces any earlier attachment, so only the most recent
                        // image is sent.
                        imageString = Util.createBase64Img(bytes);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the permission request or the capture reach this handler and
                        // are shown as a toast with their message.
                        Alerts.showToastAtTop(AnnouncementActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Needs only the storage permission. The gallery result arrives as a list of URIs, and any
     * result that is not exactly one URI is rejected.
     */
    @SuppressLint("CheckResult")
    public void pickFromGallery() {
        Observable<Boolean> observable = null;

        // Runtime permissions are only needed from Android M on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            observable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            observable = Observable.just(true);
        }

        observable.flatMap(new Function<Boolean, ObservableSource<List<Uri>>>() {
            @Override
            public ObservableSource<List<Uri>> apply(Boolean granted) throws Exception {
                if (!granted) {
                    return Observable.empty();
                }
                return RxGallery.gallery(AnnouncementActivity.this, true).toObservable();
            }
        }).subscribe(new Consumer<List<Uri>>() {
            @Override
            public void accept(List<Uri> uris) throws Exception {
                List<Uri> uriList = new ArrayList<>();

                // Only a list of exactly one URI is accepted. For example, three picks, or none,
                // go to the else branch: a dialog appears, the count text is cleared and
                // imageString keeps whatever it held before.
                if (uris.size() == 1) {
                    uriList.add(uris.get(0));
                    String s = uris.size() + " file selected";
                    fileCount.setText(s);

                } else {
                    Alerts.showAlertDialogOKBtn(AnnouncementActivity.this, "",
                            "You can send only one attachment at a time");
                    fileCount.setText("");
                    // Returning here skips the decoding below, so a rejected pick never changes
                    // the stored image.
                    return;
                }

                // This runs only for a single pick, so that URI is the one encoded.
                String filePath = PathUtil.getPath(AnnouncementActivity.this, uris.get(0));
                File imgFile = new File(filePath);
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(imgFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                byte[] bytes = outputStream.toByteArray();
                imageString = Util.createBase64Img(bytes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Failures in the permission request, the gallery or the decoding are shown as a
                // toast with their message.
                Alerts.showToastAtTop(AnnouncementActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void tryAgainClick() {
        // Shows the form again and resends with the current field values, which pass through the
        // same checks as a normal send.
        mAnnouncementLayout.setVisibility(View.VISIBLE);
        sendAnnouncement();
    }
}
