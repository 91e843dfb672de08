/*
 * Shows a fixed-size dialog offering two photo sources, camera or gallery, and hands the cropped
 * result to a listener. Each option starts the cropper with the same settings read from the
 * arguments, isFromProfile and imageSize, tagged "Camera" or "Gallery". The result comes back
 * through the static CropImageActivity.sImageUriPath, which initView clears and onResume checks
 * when the dialog returns to the foreground after the cropper closes. A non-null path other than
 * "No" goes to the SelectImagePath listener set through setSelectBitmap, and the dialog is then
 * dismissed.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garmeto.bcapo.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

public class FragmentDialogUploadProfilePicture extends DialogFragment {
    private Dialog mDialogs;
    private Uri imageUri;
    private boolean isFromProfile;
    private double IMAGE_SIZE;
    SelectImagePath mBp;

    public void setSelectBitmap(SelectImagePath SelectBitmap) {
        mBp = SelectBitmap;
    }

    public static FragmentDialogUploadProfilePicture getInstance(Bundle bundle) {
        FragmentDialogUploadProfilePicture dialogNetworkNotAvilable = new FragmentDialogUploadProfilePicture();
        dialogNetworkNotAvilable.setArguments(bundle);
        return dialogNetworkNotAvilable;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fd_locker_select_img_from, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(view);
        mDialogs.setCanceledOnTouchOutside(true);
        Window window = mDialogs.getWindow();


        // The window size comes from dimension resources rather than the screen size, so the
        // dialog keeps the same pixel size on every device.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.profile_picture_dialog_pic_width), getResources().getDimensionPixelOffset(R.dimen.profile_picture_dialog_pic_height));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Arguments must come from getInstance with a non-null bundle; missing keys fall back to
        // Bundle defaults, false and 0.0.
        isFromProfile = getArguments().getBoolean("isFromProfile");
        IMAGE_SIZE = getArguments().getDouble("imageSize");
        initView(view);
        return mDialogs;
    }

    private void initView(View view) {
        View mCameraLayout = view.findViewById(R.id.cameraLayout);
        mCameraLayout.setOnClickListener(v -> {
            CropImage.activity(imageUri, isFromProfile, IMAGE_SIZE)
                    .start(getActivity(), "Camera");
        });

        view.findViewById(R.id.galleryLayout).setOnClickListener(v -> {
            CropImage.activity(imageUri, isFromProfile, IMAGE_SIZE)
                    .start(getActivity(), "Gallery");
        });
        // Clears any path left by an earlier pick before a new cropper launch, so onResume does
        // not act on a stale result the moment the dialog appears.
        CropImageActivity.sImageUriPath = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null means no result has arrived yet, as on the first resume after creation; the literal
        // "No" keeps the dialog open and skips the listener.
        if (CropImageActivity.sImageUriPath != null) {
            if (!CropImageActivity.sImageUriPath.toString().equals("No")) {
                // mBp comes from setSelectBitmap, and may be absent after recreation.
                if (mBp != null) {
                    mBp.SelectBitMap(CropImageActivity.sImageUriPath);
                }
                mDialogs.dismiss();
            }
            Log.d("TAG",  "sam");


        }
    }


    /**
     * Callback through which the selected image Uri leaves this dialog; it is set through
     * setSelectBitmap rather than passed in the arguments.
     */
    public interface SelectImagePath {
        public void SelectBitMap(Uri bit);
    }


}
