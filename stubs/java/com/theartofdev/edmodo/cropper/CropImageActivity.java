/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper, not served
 * by any registry), in the modified form the app reads: the static sImageUriPath. Declare it in
 * the manifest: <activity android:name="com.theartofdev.edmodo.cropper.CropImageActivity"/>.
 *
 * It first takes a photo (MediaStore.ACTION_IMAGE_CAPTURE, the camera's
 * bitmap in the "data" extra) or picks an image (ACTION_GET_CONTENT, image/*). It then crops the
 * bitmap, centred, to a square for a profile picture or to the given width/height ratio, writes it
 * as a JPEG to the cache folder and finishes with RESULT_OK and that file's URI as the result's
 * data. sImageUriPath holds the file URI, or the URI "No" when no image came.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";
    private static final int PICK_REQUEST_CODE = 1;

    /** The last crop's file URI, or Uri "No" when the screen closed without an image. */
    public static Uri sImageUriPath;

    private boolean mFromProfile;
    private double mAspectRatio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFromProfile = getIntent().getBooleanExtra(CropImage.EXTRA_FROM_PROFILE, false);
        mAspectRatio = getIntent().getDoubleExtra(CropImage.EXTRA_ASPECT_RATIO, 0);
        if (savedInstanceState != null) {
            return;
        }
        if ("Camera".equalsIgnoreCase(getIntent().getStringExtra(CropImage.EXTRA_PICK_FROM))) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_REQUEST_CODE);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST_CODE) {
            return;
        }
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null) {
            if (data.getData() != null) {
                bitmap = decode(data.getData());
            } else {
                bitmap = data.getParcelableExtra("data");
            }
        }
        finishWith(bitmap);
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri + ": " + e);
            return null;
        }
    }

    private void finishWith(Bitmap bitmap) {
        Uri result = bitmap != null ? save(crop(bitmap)) : null;
        if (result != null) {
            sImageUriPath = result;
            setResult(RESULT_OK, new Intent().setData(result));
        } else {
            sImageUriPath = Uri.parse("No");
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Centre crop to a square (profile) or to mAspectRatio = width / height; 0 keeps it whole. */
    private Bitmap crop(Bitmap bitmap) {
        double ratio = mFromProfile ? 1 : mAspectRatio;
        if (ratio <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) Math.round(height * ratio);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private Uri save(Bitmap bitmap) {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file + ": " + e);
            return null;
        }
    }
}
