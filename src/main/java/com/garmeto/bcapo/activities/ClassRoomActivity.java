/*
 * Lets a teacher post a classroom assignment to one class: a topic, a message and at most one
 * image or PDF attachment. When the screen is created, the class dropdown is clicked in code,
 * which fetches the teacher's classes and shows them in a popup. Choosing a class stores its id in
 * toClass. The gallery and attach buttons set isPDF, clear attachmentList and open the picker,
 * whose result fills that list. Send runs localCheck, which copies the two text fields into topic
 * and message. Then sendClassRoomUpdates base64-encodes the attachment and posts everything; on a
 * network error the form is hidden until tryAgainClick sends again.
 */
package com.garmeto.bcapo.activities;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marchinram.rxgallery.RxGallery;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.teacher.TeacherClassAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.PathUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ClassRoomActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {

    private TextView mDropdown;
    private EditText mTopic;
    private EditText mUpdates;
    private TextView mAttachFile;
    private TextView mGalleryBtn;
    private TextView mSendBtn;
    private TextView mFileCount;
    private RelativeLayout mClassroomLayout;
    private NoNetworkLayout noNetworkLayout;

    /**
     * Holds the picked attachment URIs. Both picker buttons clear it first, and the picker adds
     * only when exactly one URI comes back, so it holds zero or one entry.
     */
    private ArrayList<Uri> attachmentList = new ArrayList<>();
    /**
     * topic and message are filled by localCheck rather than read from the fields at send time, so
     * sendClassRoomUpdates sends whatever the last passing check stored.
     */
    private String topic;
    private String message;
    /**
     * Id of the chosen class, kept as a string. It stays empty until a dropdown item is picked,
     * and that empty value is what gets sent if none is picked.
     */
    private String toClass="";
    /**
     * Set by whichever button started the picker. It is read both by the picker, to choose a PDF
     * or image gallery, and by sendClassRoomUpdates, to choose the data URI prefix.
     */
    private boolean isPDF =false;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_class_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Share Classroom Assignment");

        mDropdown = findViewById(R.id.dropdown);
        mTopic = findViewById(R.id.topicTxt);
        mUpdates = findViewById(R.id.description);
        mAttachFile = findViewById(R.id.attachFile);
        mGalleryBtn = findViewById(R.id.galleryBtn);
        mSendBtn = findViewById(R.id.sendBtn);
        mFileCount = findViewById(R.id.fileCount);
        mClassroomLayout = findViewById(R.id.classroomLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first because it also copies the field text into topic and
                // message, which the send reads.
                if (localCheck())
                sendClassRoomUpdates();
            }
        });

        mGalleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a new pick drops any earlier attachment, so an old PDF is never sent
                // under the image prefix, or the reverse.
                isPDF = false;
                attachmentList.clear();
                pickFromGallery();
            }
        });

        mAttachFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPDF = true;
                attachmentList.clear();
                pickFromGallery();
            }
        });

        mDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTeacherClassesAndSubjects(v);
            }
        });
        // Fires the listener above at once, so the class list is fetched and its popup shown as
        // soon as the screen opens.
        mDropdown.performClick();
    }

    /**
     * Fetches the teacher's classes with the user's access token and shows them in a popup
     * anchored to the given view. Each call makes a new request and builds a new popup. Errors and
     * completion are only logged.
     */
    public void showTeacherClassesAndSubjects(final View view) {

        HttpImp.getTeacherClassesAndSubjectsList(new RequestCallback<ParseTeacherClassSubjects>() {
            @Override
            public void onNext(final ParseTeacherClassSubjects parse) {
                Log.i("", "");

                final ListPopupWindow classListPopUpWindow = new ListPopupWindow(ClassRoomActivity.this);
                final TeacherClassAdapter classAdapter = new TeacherClassAdapter(ClassRoomActivity.this, parse.getData());

                // 200dp is converted to pixels for the popup width; for example, at a display
                // density of 2.0 this gives 400px.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());

                classListPopUpWindow.setWidth(width);
                classListPopUpWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                classListPopUpWindow.setDropDownGravity(Gravity.START);
                classListPopUpWindow.setAnchorView(view);
                classListPopUpWindow.setAdapter(classAdapter);

                classListPopUpWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // position indexes the same list the adapter was built from, so the tapped
                        // row maps straight to parse.getData().
                        final String course_name = parse.getData().get(position).getCourse_details().getValue();
                        toClass = String.valueOf(parse.getData().get(position).getClass_or_course_id());
                        mDropdown.setText("Student/Parents "+course_name);
                        classListPopUpWindow.dismiss();
                    }
                });

                classListPopUpWindow.show();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" +e.getMessage());
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "" +msg);
            }
        }, UserPref.getInstance(this).getUserAccessToken());

    }

    /**
     * Builds the request from stored state: the token and school id from preferences, toClass, and
     * the topic and message left by localCheck. file stays null when nothing is attached. Each URI
     * is resolved to a path, read and base64-encoded by Util.getStringFile, then given a data URI
     * header chosen by isPDF. file is reassigned on each pass, so it ends up with the last entry,
     * and the list holds at most one.
     */
    public void sendClassRoomUpdates() {
        String token = UserPref.getInstance(this).getUserAccessToken();
        String schoolName = UserPref.getInstance(ClassRoomActivity.this).getCurrentSchId();
        String file = null;

        if (attachmentList.size()>0) {
            for (Uri uri : attachmentList) {
                try {
                    String strFilePath = PathUtil.getPath(ClassRoomActivity.this, uri);
                    String encodedString = Util.getStringFile(new File(strFilePath));
                    if (isPDF) {
                        file = "data:application/pdf;base64,";
                        file = file + encodedString;
                    }else {
                        file="data:image/png;base64,";
                        file = file + encodedString;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        CallbackContext callbackContext = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel) {
                Log.i("", "" );
                // On success the text fields, attachment and count label are reset so the next
                // post starts empty. toClass is not reset, so the same class stays selected.
                if (baseModel.isSuccess()) {
                    mTopic.setText("");
                    mUpdates.setText("");
                    attachmentList.clear();
                    mFileCount.setText("");

                    Alerts.showToastAtTop(ClassRoomActivity.this,baseModel.getMessage());

                } else {
                    Alerts.showToastAtTop(ClassRoomActivity.this,"Failed to update, please try again");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());

                // The form is hidden only when Alerts reports that it showed the no-network
                // layout; other errors are just logged.
                if (Alerts.showNoNetworkLayout(ClassRoomActivity.this,e,noNetworkLayout)) {
                    mClassroomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "" + msg);
            }
        };
        callbackContext.setContext(this);

        HttpImp.addClassRoomUpdates(callbackContext,token,schoolName,toClass,topic,message,file);
    }

    /**
     * Copies both fields into topic and message, then checks the topic before the message, so only
     * the first empty one is reported. Returns true only when neither is empty by
     * ValidationUtil.isEmpty.
     */
    public boolean localCheck() {

        topic = mTopic.getText().toString();
        message = mUpdates.getText().toString();

        if (ValidationUtil.isEmpty(topic)) {
            Alerts.showToastAtTop(this,"Please write topic");
            return false;
        }
        else if (ValidationUtil.isEmpty(message)) {
            Alerts.showToastAtTop(this,"Please write updates");
            return false;
        }
        return true;
    }

    public void pickFromGallery() {

        Observable<Boolean> tri;
        // Storage permission is requested at runtime from Android 6.0 (M) on. Older versions grant
        // it at install time, so there the chain simply starts from true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tri = new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            tri = Observable.just(true);
        }

        tri.flatMap(new Function<Boolean, ObservableSource<List<Uri>>>() {
            @Override
            public ObservableSource<List<Uri>> apply(Boolean isGranted) throws Exception {
                // A denied permission yields an empty stream, so the consumer below never runs and
                // nothing is attached. PDF mode calls the gallery with false and the PDF mime
                // type; image mode calls it with true and no mime type.
                if (isGranted) {
                    if (isPDF) {
                        return RxGallery.gallery(ClassRoomActivity.this, false, RxGallery.MimeType.PDF).toObservable();
                    } else {
                        return RxGallery.gallery(ClassRoomActivity.this, true).toObservable();
                    }
                } else {
                    return Observable.empty();
                }
            }
        }).subscribe(new Consumer<List<Uri>>() {
            @Override
            public void accept(List<Uri> uris) throws Exception {

                ArrayList<Uri> tmpList = new ArrayList<>(uris);
                // Exactly one URI is accepted. Any other count, such as several images picked at
                // once, is refused with a dialog, and the count label is cleared.
                if (tmpList.size() == 1) {
                    attachmentList.addAll(tmpList);
                }else {
                    Alerts.showAlertDialogOKBtn(ClassRoomActivity.this,"","You can send only one attachment at a time");
                    mFileCount.setText("");
                }
                // Shows the count, for example "1 file attached" after one accepted pick.
                if (attachmentList.size()>0)
                mFileCount.setText(attachmentList.size()+" file attached");

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Alerts.showToastAtTop(ClassRoomActivity.this,throwable.getMessage());
            }
        });
    }

    @Override
    public void tryAgainClick() {
        mClassroomLayout.setVisibility(View.VISIBLE);
        sendClassRoomUpdates();
    }
}
