/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImage (Android-Image-Cropper, not served by any
 * registry), in the modified form the app calls: activity(uri, isFromProfile, aspectRatio) and
 * start(activity, "Camera" | "Gallery").
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /** Request code of the crop screen. */
    private static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_FROM_PROFILE = "cropper.from_profile";
    static final String EXTRA_ASPECT_RATIO = "cropper.aspect_ratio";
    static final String EXTRA_PICK_FROM = "cropper.pick_from";

    private CropImage() {
    }

    /**
     * @param uri           ignored: the app always passes null, so the user takes or picks the
     *                      image
     * @param isFromProfile crop a square (a profile picture)
     * @param aspectRatio   width / height of the crop when not a profile picture; 0 keeps the
     *                      whole image
     */
    public static ActivityBuilder activity(Uri uri, boolean isFromProfile, double aspectRatio) {
        return new ActivityBuilder(isFromProfile, aspectRatio);
    }

    public static final class ActivityBuilder {

        private final boolean mFromProfile;
        private final double mAspectRatio;

        ActivityBuilder(boolean fromProfile, double aspectRatio) {
            mFromProfile = fromProfile;
            mAspectRatio = aspectRatio;
        }

        /**
         * Opens CropImageActivity for result (CROP_IMAGE_ACTIVITY_REQUEST_CODE).
         *
         * @param pickFrom "Camera" or "Gallery": where the image comes from
         */
        public void start(Activity activity, String pickFrom) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_FROM_PROFILE, mFromProfile);
            intent.putExtra(EXTRA_ASPECT_RATIO, mAspectRatio);
            intent.putExtra(EXTRA_PICK_FROM, pickFrom);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
