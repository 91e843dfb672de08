package com.garmeto.bcapo.fragments.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.services.UploadImageService;
import com.garmeto.util.CameraManager;
import com.garmeto.util.PermissionUtils;
import com.garmeto.util.UserPref;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Chooses where a locker upload comes from: the camera or the gallery (photos, or videos for the
 * video section). The picked files go to UploadImageService with the name (and, for certificates,
 * the year) typed here and the section title as their attachment type; the service tells
 * LockerActivity to reload when each upload ends.
 */
public class FragmentDialogLockerSelectImage extends DialogFragment {

    private static final int REQUEST_CAMERA = 1003;
    private static final int REQUEST_GALLERY = 1004;
    private static final int PERMISSION_REQUEST_CAMERA_CODE = 1005;

    private EditText mNameEdt;
    private EditText mYearEdt;
    private String mTitle;
    private String mUserCategory;
    private boolean mIsVideo;
    private File mPhotoFile;

    /**
     * The bundle holds "viewType" (1 to 3 certificate sections, 4 images, 5 videos), "title" (the
     * section's attachment type), "userCategory" and "isVideo".
     */
    public static FragmentDialogLockerSelectImage getInstance(Bundle bundle) {
        FragmentDialogLockerSelectImage dialogFragment = new FragmentDialogLockerSelectImage();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            mPhotoFile = new File(savedInstanceState.getString("photoFile"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoFile != null) {
            outState.putString("photoFile", mPhotoFile.getAbsolutePath());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mTitle = getArguments().getString("title");
        mUserCategory = getArguments().getString("userCategory");
        mIsVideo = getArguments().getBoolean("isVideo");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fd_locker_select_image, null, false);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        mNameEdt = view.findViewById(R.id.lockerNameEdt);
        mYearEdt = view.findViewById(R.id.lockerYearEdt);
        // Only certificates carry a year; images and videos are named by their title alone.
        int viewType = getArguments().getInt("viewType");
        if (viewType > 3) {
            mYearEdt.setVisibility(View.GONE);
        }

        view.findViewById(R.id.cameraLayout).setOnClickListener(v -> {
            // The manifest asks for CAMERA, so the camera app may only be started once it is
            // granted; after the request the user taps again.
            if (PermissionUtils.checkPermissionCamera(getActivity())) {
                openCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_CODE);
            }
        });

        view.findViewById(R.id.galleryLayout).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType(mIsVideo ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, mIsVideo ? "Select Videos" : "Select Images"), REQUEST_GALLERY);
        });
    }

    /**
     * A photo is written to a new file of CameraManager; a video comes back as the result's URI.
     */
    private void openCamera() {
        if (mIsVideo) {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takeVideoIntent, REQUEST_CAMERA);
            }
            return;
        }
        CameraManager cameraManager = new CameraManager(getActivity());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            mPhotoFile = null;
            try {
                mPhotoFile = cameraManager.createImageFile();
            } catch (IOException e) {
                // No file, no capture
                Toast.makeText(getActivity(), "Could not create the image file", Toast.LENGTH_SHORT).show();
            }
            if (mPhotoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraManager.getPhotoURI(mPhotoFile));
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<Uri> selectedUris = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            if (mIsVideo) {
                selectedUris.add(data.getData());
            } else {
                // The camera wrote the photo into mPhotoFile; a file URI gives the service its
                // path directly.
                selectedUris.add(Uri.fromFile(mPhotoFile));
            }
        } else if (requestCode == REQUEST_GALLERY) {
            // Several picks come back as ClipData, a single pick as getData().
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    selectedUris.add(clipData.getItemAt(i).getUri());
                }
            } else {
                selectedUris.add(data.getData());
            }
        } else {
            return;
        }
        startUpload(selectedUris);
        dismiss();
    }

    /**
     * "from" is the user category, which picks the service's call: STUDENT and PARENT add
     * certificates to the locker, SCHOOL_COLLEGE_INSTITUTE adds images or videos. The service
     * reads the video flag from UserPref.
     */
    private void startUpload(ArrayList<Uri> selectedUris) {
        UserPref.getInstance(getActivity()).setVideoToUpload(mIsVideo);
        Intent intent = new Intent(getActivity(), UploadImageService.class);
        intent.putParcelableArrayListExtra("selectedUris", selectedUris);
        intent.putExtra("certGrpName", mNameEdt.getText().toString());
        intent.putExtra("year", mYearEdt.getText().toString());
        intent.putExtra("attachment_type", mTitle);
        intent.putExtra("from", mUserCategory);
        getActivity().startService(intent);
    }
}
