/*
 * Lets the user write a new friends post or edit an existing one, then sends it to the backend.
 * onCreate binds the views and shows the user's avatar and name. When an existing post arrives in
 * the intent bundle, onCreate fills in its text and image and relabels the post button "Submit". A
 * gallery image or camera photo is shown as a preview and re-encoded into imageString as a base64
 * JPEG. onClick then routes the post button to addPost for new posts or to updatePostApi for
 * edits. Both request callbacks close the screen with RESULT_OK on success, or hide the form
 * behind the no-network layout on error, from which tryAgainClick sends again.
 */
package com.garmeto.bcapo.activities;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marchinram.rxgallery.RxGallery;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.postsModel.HideReportRequest;
import com.garmeto.backend.model.postsModel.PostsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.PathUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * Serves as the one click listener for its buttons and as the retry listener of the no-network
 * layout.
 */
public class WriteFriendsPostActivity extends BaseActivity implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    private CircleImageView mUserProfileImage;
    private RelativeLayout mCameraBtn, mGalleryBtn;
    private TextView mUserName, mTextCount;
    private ImageView mBackBtn, mRemoveImageBtn, mPostingImage;
    private EditText mPostingData;
    private Button mPostBtn;
    /**
     * Base64 JPEG of the image attached to a new post, or null when there is none. The gallery and
     * camera subscribers set it, the remove button and a successful send clear it, and addPost
     * passes it on as is.
     */
    private String imageString;
    private NoNetworkLayout noNetworkLayout;
    private LinearLayout mBottomNav, mCommentLayout;
    /**
     * The post being edited; it is non-null only when the intent carried one. onClick reads its id
     * whenever the button label reads "submit".
     */
    private PostsDataBean postsDataBean;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_write_friends_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserProfileImage = (CircleImageView) findViewById(R.id.userCircularImage);
        mCameraBtn = (RelativeLayout) findViewById(R.id.relativeOpenCameraBtn);
        mGalleryBtn = (RelativeLayout) findViewById(R.id.relativeOpenGalleryBtn);
        mUserName = (TextView) findViewById(R.id.userName);
        mTextCount = (TextView) findViewById(R.id.textCount);
        mBackBtn = (ImageView) findViewById(R.id.imageBtnBack);
        mRemoveImageBtn = (ImageView) findViewById(R.id.removeImage);
        mPostingImage = (ImageView) findViewById(R.id.userPostImage);
        mPostingData = (EditText) findViewById(R.id.userPostText);
        mPostBtn = (Button) findViewById(R.id.postBtn);
        mCommentLayout = (LinearLayout) findViewById(R.id.commentLayout);
        mBottomNav = (LinearLayout) findViewById(R.id.bottomNav);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        mPostBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mCameraBtn.setOnClickListener(this);
        mGalleryBtn.setOnClickListener(this);
        mRemoveImageBtn.setOnClickListener(this);

        // The preview and remove button stay hidden until an image is attached. The cursor stays
        // hidden while the text is empty, matching the watcher below.
        mPostingImage.setVisibility(View.GONE);
        mRemoveImageBtn.setVisibility(View.GONE);
        mPostingData.setCursorVisible(false);

        // Without a stored profile image an empty URL is passed, so the placeholder drawable is
        // shown.
        if (UserPref.getInstance(WriteFriendsPostActivity.this).getProfile_image() == null) {
            GlideUtil.loadImage(WriteFriendsPostActivity.this, mUserProfileImage, "", R.drawable.profile_image);
        } else {
            GlideUtil.loadImage(WriteFriendsPostActivity.this, mUserProfileImage, Util.getManagedUrl(UserPref.getInstance(WriteFriendsPostActivity.this).getProfile_image()), R.drawable.profile_image);
        }

        mUserName.setText(UserPref.getInstance(WriteFriendsPostActivity.this).getUserFirstName() + " " + UserPref.getInstance(WriteFriendsPostActivity.this).getUserLastName());

        // An existing post passed in switches the screen to edit mode
        if (getIntent().getBundleExtra("post_bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("post_bundle");
            postsDataBean = bundle.getParcelable("post_data");

            if (postsDataBean != null) {
                mPostingData.setText(postsDataBean.getPost().getUser_post());
                // This label is the only edit-mode flag: onClick compares it with "submit",
                // ignoring case, to choose the update request.
                mPostBtn.setText("Submit");
                String postUrl = postsDataBean.getPost().getAttachment().getUrl();

                if (ValidationUtil.isEmpty(postUrl)) {
                    mPostingImage.setVisibility(View.GONE);
                } else {
                    mPostingImage.setVisibility(View.VISIBLE);
                    // The existing attachment is shown without a remove button. The update request
                    // carries only the id and the text, so the image cannot be changed here.
                    mRemoveImageBtn.setVisibility(View.GONE);
                    GlideUtil.loadImage(WriteFriendsPostActivity.this, mPostingImage, Util.getManagedUrl(postUrl), R.drawable.profile_image);
                }

                // Dimming the bottom bar and dropping the camera and gallery listeners stops a new
                // image from being attached while editing.
                mBottomNav.setAlpha(0.4f);
                mCameraBtn.setOnClickListener(null);
                mGalleryBtn.setOnClickListener(null);
            }
        }

        mPostingData.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is recomputed from the whole field, not from the change arguments.
                // With 30 characters it shows "250 left"; it only reports, so 300 characters show
                // "-20 left".
                int maxText = 280;
                int totalText = (maxText - mPostingData.getText().length());
                mTextCount.setText(String.valueOf(totalText) + " left");
                mPostingData.setCursorVisible(true);

                // Length zero gives 280, so the cursor is hidden again once the field is cleared.
                if (totalText == 280) {
                    mPostingData.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBtnBack:
                CommonUtil.hideKeyboard(v);
                finish();
                break;
            case R.id.relativeOpenCameraBtn:
                // No output URI is given, so the capture location is left to RxGallery.
                takePhoto(null);
                break;
            case R.id.relativeOpenGalleryBtn:
                pickFromGallery();
                break;
            case R.id.removeImage:

                // Clearing imageString as well as the preview means a later addPost sends no
                // image.
                mPostingImage.setImageURI(Uri.parse(""));
                mPostingImage.setVisibility(View.GONE);
                mRemoveImageBtn.setVisibility(View.GONE);
                imageString = null;
                break;
            case R.id.postBtn:
                // A post needs text or a previewed image; with both empty, the press does nothing.
                if (!ValidationUtil.isEmpty(mPostingData.getText().toString()) || mPostingImage.getDrawable() != null) {
                    if (mPostBtn.getText().toString().equalsIgnoreCase("submit")) {
                        HideReportRequest hideReportRequest = new HideReportRequest();
                        // The update request carries the post id and the edited text; the
                        // attachment is not part of it.
                        hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                        hideReportRequest.setUser_post(mPostingData.getText().toString());

                        updatePostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                    } else {
                        addPost();
                    }
                    CommonUtil.hideKeyboard(v);
                }
                break;
        }
    }

    /**
     * Sends the current text and imageString as a new post, with the stored access token. On
     * success the callback sets RESULT_OK so the caller can refresh, resets the form and closes
     * the screen. A response whose success flag is false leaves the screen as it is.
     */
    public void addPost() {
        CallbackContext<BaseModel> mCallbackContext = new CallbackContext<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("", "" + baseModel);

                if (baseModel.success) {
                    setResult(RESULT_OK);
                    mPostingData.setText("");
                    mRemoveImageBtn.setVisibility(View.GONE);
                    imageString = null;
                    mPostingImage.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t);
                // When the error is shown through the no-network layout, the form is hidden behind
                // it; tryAgainClick makes it visible again.
                if (Alerts.showNoNetworkLayout(WriteFriendsPostActivity.this, t, noNetworkLayout)) {
                    mCommentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };
        mCallbackContext.setContext(WriteFriendsPostActivity.this);
        HttpImp.addPosts(mCallbackContext, UserPref.getInstance(WriteFriendsPostActivity.this).getUserAccessToken(), mPostingData.getText().toString(), imageString);
    }

    /**
     * Sends the edited text for postID through the hideOrReport endpoint, with HideReportRequest
     * as the body. Its callbacks mirror addPost: success returns RESULT_OK and finishes, and an
     * error may swap the form for the no-network layout.
     */
    public void updatePostApi(String postID, HideReportRequest hideReportRequest) {
        CallbackContext<BaseModel> mCallbackContext = new CallbackContext<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("", "" + baseModel);

                if (baseModel.success) {
                    setResult(RESULT_OK);
                    mPostingData.setText("");
                    mRemoveImageBtn.setVisibility(View.GONE);
                    imageString = null;
                    mPostingImage.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t);
                if (Alerts.showNoNetworkLayout(WriteFriendsPostActivity.this, t, noNetworkLayout)) {
                    mCommentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };
        mCallbackContext.setContext(WriteFriendsPostActivity.this);
        HttpImp.hideOrReport(mCallbackContext, UserPref.getInstance(WriteFriendsPostActivity.this).getUserAccessToken(), postID, hideReportRequest);
    }

    /**
     * Asks for storage permission, opens the gallery, and turns the first chosen image into the
     * preview and imageString. Below Android 6.0 permissions are granted at install, so true is
     * emitted directly. A refusal yields an empty stream, so the subscriber never runs.
     */
    public void pickFromGallery() {
        Observable<Boolean> observable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            observable = Observable.just(true);
        } else {
            observable = new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        observable
                .flatMap(new Function<Boolean, ObservableSource<List<Uri>>>() {
                    @Override
                    public ObservableSource<List<Uri>> apply(Boolean granted) throws Exception {
                        if (!granted) {
                            return Observable.empty();
                        }
                        return RxGallery.gallery(WriteFriendsPostActivity.this, true).toObservable();
                    }
                })
                .subscribe(new Consumer<List<Uri>>() {
                    @Override
                    public void accept(List<Uri> uris) throws Exception {
                        List<Uri> urlList = new ArrayList<>(uris);
                        urlList.add(uris.get(0));

                        // Only the first URI is used, even if more come back.
                        mPostingImage.setImageURI(uris.get(0));
                        mPostingImage.setVisibility(View.VISIBLE);
                        mRemoveImageBtn.setVisibility(View.VISIBLE);

                        // Re-encode the picked image as a base64 JPEG for upload
                        String realPath = PathUtil.getPath(WriteFriendsPostActivity.this, uris.get(0));
                        // The content URI is resolved to a file path so the image can be read
                        // through a plain file stream.
                        File file = new File(realPath);
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            mPostingImage.setImageURI(Uri.parse(""));
                            mPostingImage.setVisibility(View.GONE);
                            mRemoveImageBtn.setVisibility(View.GONE);
                            imageString = null;
                            // Rethrowing from the consumer hands the exception to the error
                            // consumer below, which shows its message as a toast.
                            throw e;
                        }
                        Bitmap bmp = BitmapFactory.decodeStream(fileInputStream);
                        fileInputStream.close();

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // Quality 100 keeps the JPEG at full quality; the bytes are then
                        // base64-encoded for the request.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] bb = bos.toByteArray();

                        imageString = Util.createBase64Img(bb);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Alerts.showToastAtTop(WriteFriendsPostActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as pickFromGallery for a camera capture, but needs both storage and
     * camera permission. RxPermissions emits true only when every requested permission is granted,
     * so refusing either one skips the capture.
     */
    private void takePhoto(final Uri outputUri) {
        Observable<Boolean> observable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            observable = Observable.just(true);
        } else {
            observable = new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        observable.flatMap(new Function<Boolean, ObservableSource<Uri>>() {
            @Override
            public ObservableSource<Uri> apply(Boolean granted) throws Exception {
                if (!granted) {
                    return Observable.empty();
                }
                return RxGallery.photoCapture(WriteFriendsPostActivity.this, outputUri)
                        .toObservable();
            }
        })
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        List<Uri> urlList = new ArrayList<>();
                        urlList.add(uri);
                        // The preview is filled before encoding. If the file cannot be opened, the
                        // preview and imageString are cleared again.
                        mPostingImage.setImageURI(uri);
                        mPostingImage.setVisibility(View.VISIBLE);
                        mRemoveImageBtn.setVisibility(View.VISIBLE);

                        // Re-encode the captured photo as a base64 JPEG for upload
                        String realPath = PathUtil.getPath(WriteFriendsPostActivity.this, uri);
                        // The captured photo is read back from its resolved file path, as in
                        // pickFromGallery.
                        File file = new File(realPath);
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            mPostingImage.setImageURI(Uri.parse(""));
                            mPostingImage.setVisibility(View.GONE);
                            mRemoveImageBtn.setVisibility(View.GONE);
                            imageString = null;
                            // As in pickFromGallery, the rethrown exception reaches the error
                            // consumer and becomes a toast.
                            throw e;
                        }
                        Bitmap bmp = BitmapFactory.decodeStream(fileInputStream);
                        fileInputStream.close();

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] bb = bos.toByteArray();

                        imageString = Util.createBase64Img(bb);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Alerts.showToastAtTop(WriteFriendsPostActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Restores the form hidden in onError, then sends again as the post button does: the update in
     * edit mode, else addPost with the current text and image.
     */
    @Override
    public void tryAgainClick() {
        mCommentLayout.setVisibility(View.VISIBLE);
        // Passing mPostBtn makes the switch take the postBtn case, so the same text-or-image check
        // and the same mode choice apply to the retry.
        onClick(mPostBtn);
    }
}
