/*
 * Lets the signed-in user gather images from the camera or the gallery picker and post them
 * together as flyouts. Camera shots return to onActivityResult under request code 1003 and gallery
 * picks under code 1. Both paths re-encode each image as JPEG at quality 80, write those bytes to
 * a file from CameraManager, and append a FlyoutsAttributesDTO holding a Base64 copy to
 * imageBitmapReal. That list is the shared state: the bottom-sheet grid displays it, onClickImages
 * removes from it and createFlyoutApi sends all of it. The count label and send button are shown
 * after a change leaves the list non-empty, and hidden when a removal empties it or an upload
 * succeeds.
 */
package com.garmeto.bcapo.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.flyout.CreateFlyOutRequest;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.flyout.SelectedImagesAdapter;
import com.garmeto.bcapo.databinding.ActivityCreateFlyOutBinding;
import com.garmeto.bcapo.databinding.BottomSheetImageSelectionLayoutBinding;
import com.garmeto.util.CameraManager;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ItemMoveCallback;
import com.garmeto.util.PermissionUtils;
import com.garmeto.util.UserPref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Implements the adapter's click listener so that tapping a thumbnail in the bottom sheet removes
 * that entry through onClickImages.
 */
public class CreateFlyOutActivity extends AppCompatActivity implements SelectedImagesAdapter.OnItemClickListner {

    private ActivityCreateFlyOutBinding binding;
    /**
     * Write-storage permission is the gate checked on API 23 and above before either the gallery
     * picker or the camera flow starts.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    PermissionUtils permissionUtility;
    private static final int WRITE_PERMISSION_FILE = 1001;
    /**
     * Request code for the runtime camera permission, kept separate from the storage request code
     * above.
     */
    private static final int PERMISSION_REQUEST_CAMERA_CODE = 2001;
    private CameraManager cameraManager;
    /**
     * Set by both the gallery button and the camera flow; onActivityResult ignores results for
     * either request code while this is null.
     */
    private File photoFile;
    /**
     * Content Uri for photoFile, handed to the camera app as EXTRA_OUTPUT.
     */
    private Uri photoURI;
    /**
     * Rebuilt from scratch on each getRealFilePath call, so it holds only the files written for
     * the latest gallery pick.
     */
    private ArrayList<File> fileArray;
    private String imageEncoded;
    private Bitmap bitmapImage;
    private String imagePath;
    /**
     * Ordered list of pending flyouts; the same instance is given to SelectedImagesAdapter and to
     * the upload request, and its size is checked against MAX_LIMIT before every add.
     */
    private ArrayList<CreateFlyOutRequest.FlyoutsAttributesDTO> imageBitmapReal;
    private Context mContext;
    private SelectedImagesAdapter adapter;
    private BottomSheetDialog openImagesBottomSheet;
    /**
     * Number of entries imageBitmapReal may hold, fixed once in onCreate.
     */
    private int MAX_LIMIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_fly_out);
        permissionUtility = PermissionUtils.getInstance();
        imageBitmapReal = new ArrayList<>();
        mContext = this;
        // Subtracts the "flyout_size" intent extra from 7. With an extra of 3 the list can hold 4
        // entries; without the extra it can hold 7.
        MAX_LIMIT = 7 - getIntent().getIntExtra("flyout_size", 0);
        // Without a stored profile image, Glide gets an empty URL and shows the profile_image
        // placeholder drawable.
        if (UserPref.getInstance(this).getProfile_image() == null) {
            GlideUtil.loadImage(this, binding.userProfileImage, "", R.drawable.profile_image);
        } else {
            GlideUtil.loadImage(this, binding.userProfileImage, Util.getManagedUrl(UserPref.getInstance(this).getProfile_image()), R.drawable.profile_image);
        }

        binding.userProfileName.setText(UserPref.getInstance(this).getUserFirstName());

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sends whatever imageBitmapReal holds at the moment of the tap.
        binding.llFlyOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFlyoutApi();
            }
        });

        binding.tvSelectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });

        binding.tvAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above, the picker opens only if askForPermissions reports the
                // permission as held; otherwise this tap does nothing more. Below that level
                // permissions are granted at install, so the else branch goes straight on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (permissionUtility.askForPermissions(CreateFlyOutActivity.this, PERMISSIONS, WRITE_PERMISSION_FILE)) {
                        cameraManager = new CameraManager(CreateFlyOutActivity.this);
                        photoFile = null;
                        try {
                            // An IOException leaves photoFile null, so the picker is not started.
                            photoFile = cameraManager.createImageFile();
                        } catch (IOException e) {
                        }
                        if (photoFile != null) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            // Allowing multiple selection means results can arrive either in
                            // getData (one image) or in getClipData (several); the code-1 branch
                            // of onActivityResult handles both.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Images"), 1);
                        }
                    }
                } else {
                    cameraManager = new CameraManager(CreateFlyOutActivity.this);
                    photoFile = null;
                    try {
                        photoFile = cameraManager.createImageFile();
                    } catch (IOException e) {
                    }
                    if (photoFile != null) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Images"), 1);
                    }
                }
            }
        });

        binding.ivCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same storage gate as the gallery button; captureImage then checks the camera
                // permission separately.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (permissionUtility.askForPermissions(CreateFlyOutActivity.this, PERMISSIONS, WRITE_PERMISSION_FILE)) {
                        captureImage();
                    }
                } else {
                    captureImage();
                }

            }
        });

    }

    /**
     * Creates a new dialog and a new adapter on every open, replacing the adapter field, so
     * onClickImages and createFlyoutApi notify the most recent grid.
     */
    private void showBottomSheet() {

        openImagesBottomSheet = new BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme);
        BottomSheetImageSelectionLayoutBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.bottom_sheet_image_selection_layout, null, false);
        adapter = new SelectedImagesAdapter(mContext, imageBitmapReal, this);
        // Thumbnails are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        layoutBinding.rvImagesLayout.setLayoutManager(gridLayoutManager);
        layoutBinding.rvImagesLayout.setAdapter(adapter);

        // Drag handling for the grid is delegated to ItemMoveCallback, which wraps the adapter.
        ItemMoveCallback callback = new ItemMoveCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(layoutBinding.rvImagesLayout);

        // The sheet is dismissed right after the request is sent, before its result is known.
        layoutBinding.llFlyOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFlyoutApi();
                openImagesBottomSheet.dismiss();
            }
        });

        openImagesBottomSheet.setContentView(layoutBinding.getRoot());
        openImagesBottomSheet.setCancelable(true);
        openImagesBottomSheet.show();
    }


    /**
     * Without camera permission this only requests it; no capture intent is sent on that tap.
     */
    private void captureImage() {
        if (PermissionUtils.checkPermissionCamera(this)) {
            dispatchTakePictureIntent();
        } else {
            requestPermissionCamera();
        }
    }

    /**
     * Does nothing when no installed app handles ACTION_IMAGE_CAPTURE or when the image file
     * cannot be created.
     */
    private void dispatchTakePictureIntent() {
        cameraManager = new CameraManager(this);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = null;
            try {
                photoFile = cameraManager.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Passing EXTRA_OUTPUT makes the camera app write the full image into photoFile,
                // which is why the 1003 result handler reads photoFile rather than the returned
                // Intent.
                photoURI = cameraManager.getPhotoURI(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The code 1003 matches the camera branch in onActivityResult.
                startActivityForResult(takePictureIntent, 1003);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            // Both fields are set in dispatchTakePictureIntent; if either is null the result is
            // dropped without any message.
            if (photoFile != null && cameraManager != null) {
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap imageBitmap = null;
                        String fileName = photoFile.getAbsolutePath();
                        imagePath = photoFile.getAbsolutePath();
                        // Loads the shot through CameraManager's compression; a null result would
                        // throw at compress below and land in the outer catch's toast.
                        imageBitmap = cameraManager.getCompressedBitmap(fileName);
                        File filePath = new File(fileName);
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The same in-memory JPEG bytes overwrite photoFile and become the
                            // Base64 payload, so the file on disk and the uploaded data match.
                            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            bitmapImage = imageBitmap;
                            FileOutputStream fos = new FileOutputStream(filePath);
                            try {
                                fos.write(bos.toByteArray());
                            } finally {
                                fos.close();
                            }
                            // When the list is already at MAX_LIMIT the file is still rewritten,
                            // but no entry is added and a toast is shown instead.
                            if (imageBitmapReal.size() < MAX_LIMIT){
                                CreateFlyOutRequest.FlyoutsAttributesDTO flyout = new CreateFlyOutRequest.FlyoutsAttributesDTO();
                                flyout.setFlyoutName(filePath.getName());
                                // The whole image travels inline as a data URL string, so the
                                // request body grows with each selected image.
                                flyout.setFlyoutFile("data:image/png;base64," + android.util.Base64.encodeToString(bos.toByteArray(), android.util.Base64.DEFAULT));
                                flyout.setFlyoutType("image");
                                flyout.setUserId(UserPref.getInstance(this).getUserId());
                                // The number comes from the list size at the time of adding, e.g.
                                // the third entry added to an empty list is described as "flyout
                                // content3".
                                flyout.setDescription("flyout content" + (imageBitmapReal.size() + 1));
                                // The decoded Bitmap is kept on the DTO alongside its Base64
                                // string.
                                flyout.setImageBitmap(bitmapImage);
                                imageBitmapReal.add(flyout);
                            } else {
                                Toast.makeText(mContext,"Can't upload more then 7 flyouts(s).",Toast.LENGTH_LONG).show();
                            }

                            // Refreshes the count label, e.g. "3 Images Selected", and reveals the
                            // send button.
                            if (imageBitmapReal.size() > 0) {
                                binding.tvSelectedImage.setVisibility(View.VISIBLE);
                                binding.tvSelectedImage.setText(imageBitmapReal.size() + " Images Selected");
                                binding.llFlyOut.setVisibility(View.VISIBLE);
                            }
                            android.util.Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                        } catch (final IOException e) {
                            Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 1) {
            try {
                // photoFile is set by the gallery button before the picker opens, and
                // cameraManager is needed here because getRealFilePath creates each output file
                // through it.
                if (photoFile != null && cameraManager != null) {
                    if (resultCode == RESULT_OK && data != null) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // A single pick arrives in getData and several in getClipData; either way
                        // the Uris are collected into a list for getRealFilePath.
                        if (data.getData() != null) {
                            ArrayList<Uri> uriArray = new ArrayList<>();
                            Uri imageUri = data.getData();
                            uriArray.add(imageUri);
                            // Reads the DATA column into imageEncoded, with null when the column
                            // index is -1. The decoding below reads each image through its Uri,
                            // not through this path.
                            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            imageEncoded = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            getRealFilePath(uriArray);

                        } else {
                            if (data.getClipData() != null) {
                                ClipData mClipData = data.getClipData();
                                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                                // imageEncoded is overwritten on each pass, so after the loop it
                                // holds the last item's value.
                                for (int i = 0; i < mClipData.getItemCount(); i++) {
                                    ClipData.Item item = mClipData.getItemAt(i);
                                    Uri uri = item.getUri();
                                    mArrayUri.add(uri);
                                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                                    cursor.moveToFirst();

                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                    imageEncoded = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                                    cursor.close();
                                }
                                getRealFilePath(mArrayUri);

                                Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                            }
                        }
                    } else {
                        // Reached when the picker was cancelled or returned no Intent.
                        Toast.makeText(mContext, "You haven't picked Image",
                                Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * For each Uri it decodes a downscaled, upright bitmap, writes it as JPEG at quality 80 to a
     * fresh CameraManager file, and appends a DTO until the list reaches MAX_LIMIT. Example: with
     * MAX_LIMIT 7, five entries held and four picked, two are added; the third is written and
     * added to fileArray, then the toast shows and the loop stops. The empty outer catch skips an
     * item that fails, so the remaining Uris are still processed.
     */
    private void getRealFilePath(ArrayList<Uri> uriArray) {
        fileArray = new ArrayList<>();
        for (int i=0; i<uriArray.size(); i++) {
            File filePath;
            try {
                // Each picked image gets its own new file rather than reusing photoFile.
                String fileName = cameraManager.createImageFile().getAbsolutePath();
                // The bitmapImage field is reused for every image in the loop, so afterwards it
                // holds the last one decoded.
                bitmapImage = getCorrectlyOrientedImage(this, uriArray.get(i));
                filePath = new File(fileName);
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    FileOutputStream fos = new FileOutputStream(filePath);
                    try {
                        fos.write(bos.toByteArray());
                    } finally {
                        fos.close();
                    }
                    fileArray.add(filePath);
                    if (imageBitmapReal.size() < MAX_LIMIT){
                        CreateFlyOutRequest.FlyoutsAttributesDTO flyout = new CreateFlyOutRequest.FlyoutsAttributesDTO();
                        flyout.setFlyoutName(filePath.getName());
                        flyout.setFlyoutFile("data:image/png;base64," + android.util.Base64.encodeToString(bos.toByteArray(), android.util.Base64.DEFAULT));
                        flyout.setFlyoutType("image");
                        flyout.setUserId(UserPref.getInstance(this).getUserId());
                        flyout.setDescription("flyout content" + (imageBitmapReal.size() + 1));
                        flyout.setImageBitmap(bitmapImage);
                        imageBitmapReal.add(flyout);
                    } else {
                        Toast.makeText(mContext,"Can't upload more then 7 flyouts(s).",Toast.LENGTH_LONG).show();
                        // Stops the loop, so once the cap is hit the remaining Uris are neither
                        // decoded nor written.
                        break;
                    }
                } catch (final IOException e) {
                    Log.e("LOG_TAG", "Could not write image file", e);
                }

            } catch (Exception e) {
            }

        }

        // Updates the label once after the whole batch rather than after each image.
        if (imageBitmapReal.size() > 0) {
            binding.tvSelectedImage.setVisibility(View.VISIBLE);
            binding.tvSelectedImage.setText(imageBitmapReal.size() + " Images Selected");
            binding.llFlyOut.setVisibility(View.VISIBLE);
        }

        fileArray.size();

    }

    /**
     * Below API 23 this makes no request, since permissions there are granted at install.
     */
    public void requestPermissionCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_CODE);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_CODE);
            }
        }
    }

    /**
     * Reads the image twice: the first pass decodes only its bounds, and the stream is reopened
     * because that pass consumed it. The second pass decodes with a sample size chosen from those
     * bounds, and the result is then rotated by the MediaStore orientation.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(photoUri);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();

        int rotatedWidth, rotatedHeight;
        int orientation = getOrientation(context, photoUri);

        // For 90 or 270 degrees the stored width and height are swapped so the size check uses the
        // dimensions as displayed.
        if (orientation == 90 || orientation == 270) {
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;
        } else {
            rotatedWidth = dbo.outWidth;
            rotatedHeight = dbo.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(photoUri);
        // Images of 512 pixels or less on both sides are decoded at full size.
        if (rotatedWidth > 512 || rotatedHeight > 512) {
            float widthRatio = ((float) rotatedWidth) / 512.0F;
            float heightRatio = ((float) rotatedHeight) / 512.0F;
            float maxRatio = Math.max(widthRatio, heightRatio);

            // Create the bitmap from file
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Truncated ratio: for 4000 by 3000 the ratios are 7.81 and 5.86, giving 7.
            // BitmapFactory rounds a sample size down to a power of two, so this decodes at a
            // factor of 4 (1000 by 750) and the result can exceed 512. For 700 by 600 the ratio
            // 1.37 truncates to 1, so no downsampling happens.
            options.inSampleSize = (int) maxRatio;
            srcBitmap = BitmapFactory.decodeStream(is, null, options);
        } else {
            srcBitmap = BitmapFactory.decodeStream(is);
        }
        is.close();

        /*
         * if the orientation is not 0 (or -1, which means we don't know), we
         * have to do a rotation.
         */
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            // Rotates into a new bitmap; the filter flag smooths the resampled pixels.
            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), matrix, true);
        }

        return srcBitmap;
    }

    /**
     * Returns the MediaStore ORIENTATION value in degrees, or -1 when the query gives no cursor or
     * does not return exactly one row.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null
        );
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.getCount() != 1) {
                return -1;
            }
            cursor.moveToFirst();

            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Removes by position. Taps come only from the adapter built in showBottomSheet, so
     * openImagesBottomSheet is already set when the list empties and the sheet is dismissed.
     */
    @Override
    public void onClickImages(CreateFlyOutRequest.FlyoutsAttributesDTO bitmap, int position) {
        imageBitmapReal.remove(position);
        // A full rebind keeps the remaining thumbnails matched to their new positions after the
        // removal.
        adapter.notifyDataSetChanged();
        if (imageBitmapReal.size()>0) {
            binding.tvSelectedImage.setVisibility(View.VISIBLE);
            binding.tvSelectedImage.setText(imageBitmapReal.size() + " Images Selected");
            binding.llFlyOut.setVisibility(View.VISIBLE);
        } else {
            openImagesBottomSheet.dismiss();
            binding.tvSelectedImage.setVisibility(View.GONE);
            binding.llFlyOut.setVisibility(View.GONE);
        }
    }

    /**
     * Sends every pending entry in one request with the user's access token. On success it clears
     * the list, hides the controls, returns RESULT_OK and finishes. On failure it shows the server
     * message and keeps the list, so the user can send again.
     */
    public void createFlyoutApi() {
        CreateFlyOutRequest createFlyOutRequest = new CreateFlyOutRequest();
        createFlyOutRequest.setFlyoutsAttributes(imageBitmapReal);
        CallbackContext<BaseModel> callbackContext = new CallbackContext<BaseModel>() {
            @Override
            public void onNext(BaseModel result) {
                Log.i("", "");
                if (result.isSuccess()) {
                    imageBitmapReal.clear();
                    // adapter is null if the bottom sheet was never opened.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    binding.tvSelectedImage.setVisibility(View.GONE);
                    binding.llFlyOut.setVisibility(View.GONE);
                    Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(mContext, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged; the list and the visible controls stay as they
                // were.
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String requestType) {
                Log.i("", "" + requestType);
            }
        };
        callbackContext.setContext(this);
        HttpImp.createFlyoutApi(callbackContext,
                UserPref.getInstance(this).getUserAccessToken(), createFlyOutRequest);
    }

}
