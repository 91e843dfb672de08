package com.garmeto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image files for the camera and the gallery: creates the file a photo goes to, gives the
 * camera app a content URI for it, and reads a photo back downsampled and upright.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";

    /**
     * Authority suffix of the app's FileProvider (declared in the manifest as
     * applicationId + ".fileprovider").
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * getCompressedBitmap keeps the longest side of a large image at or above this size, in px.
     */
    private static final int MAX_SIDE_PX = 1280;

    private Context mContext;

    public CameraManager(Context context) {
        mContext = context;
    }

    /**
     * A new empty JPEG file in the app's own pictures folder, named after the current time.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * A content URI for the file that another app (the camera) may write to.
     */
    public Uri getPhotoURI(File photoFile) {
        return FileProvider.getUriForFile(mContext, mContext.getPackageName() + FILE_PROVIDER_SUFFIX, photoFile);
    }

    /**
     * Decodes the image file, downsampled by the largest power of two that keeps its longest
     * side at or above MAX_SIDE_PX (smaller images are read as they are), and turned upright by
     * its EXIF orientation. Null when the file can't be decoded.
     */
    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        int sampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (sampleSize * 2) >= MAX_SIDE_PX) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            Log.i(TAG, "No EXIF data in " + path);
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
