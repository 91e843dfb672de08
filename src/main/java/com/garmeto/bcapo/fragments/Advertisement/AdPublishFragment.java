/*
 * Builds the final preview screen of an ad, where the user picks a banner image before paying and
 * publishing. The ad type ("from") and its details arrive as fragment arguments and pick both the
 * banner's aspect ratio and which preview sections stay visible; school details come from
 * UserPref. A picked or captured image is recompressed to JPEG, written back to disk, and its path
 * kept in imagePath, which the publish button requires before it starts ADPublishActivity with
 * request code 100. getCorrectlyOrientedImage and getOrientation decode a content Uri downsampled
 * and rotated upright for the gallery result path.
 */
package com.garmeto.bcapo.fragments.Advertisement;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ADPublishActivity;
import com.garmeto.bcapo.activities.CreateAdActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.fragments.home.FragmentDialogUploadProfilePicture;
import com.garmeto.util.CameraManager;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.PermissionUtils;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AdPublishFragment extends BasicFragment {
  private Context mContext;
  private Button mPayAndPublishBtn;
  private CircleImageView mSchoolDp;
  private ImageView mSchoolBannerImg;
  private RelativeLayout mJobLayout,mSchoolPropertyLayout;
  private TextView mJobOpeningTitle,
      mSchoolName,
      mSchoolAddress,
      mFrom,
      mTo,
      mBoard,
      mType,
      mJobOpeningValues;


  private TextView mChangeImage;
  private String from, jobOrCourseValues;
  /**
   * Filled only for admission ads, from the "class_roles" and "class_Ids" arguments; onViewCreated
   * replaces these lists with the argument values, which are null when the first getInstance
   * overload was used.
   */
  private ArrayList<String> classValues = new ArrayList<>();
  private ArrayList<Integer> classIds = new ArrayList<>();
  private String schoolName,
      schoolAddress,
      schoolFrom,
      schoolTo,
      schoolEducationBoard,
      schoolEducationType,schoolProfile;
  /**
   * Absolute path of the current banner file; while it is empty the publish button refuses to
   * continue, and it is set only after a picked or captured image has been written successfully.
   */
  private String imagePath;
  /**
   * String forms of classIds, sent to ADPublishActivity as "course_class_ids"; it stays empty for
   * every type other than AdForAdmission.
   */
  private ArrayList<String> courseOrClassIds;

  private static final int WRITE_PERMISSION_FILE = 1001;
  private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  PermissionUtils permissionUtility;
  private CameraManager cameraManager;
  /**
   * Created by the picker callback or by dispatchTakePictureIntent; results 1003 and 1004 are
   * processed only when both this and cameraManager are non-null.
   */
  private File photoFile;
  private Uri photoURI;
  private Bitmap bitmapImage;
  private static final int PERMISSION_REQUEST_CAMERA_CODE = 2001;
  /**
   * Divisor of the banner width used for its height and passed to the picker dialog, so picks
   * match the preview's aspect ratio: 1.3 for brand video, 1.65 for best brand, 2 otherwise.
   */
  private double IMAGE_SIZE=0;

  /**
   * Factory for ad types that carry a single details string; it writes into the caller's bundle,
   * so that bundle becomes the fragment's arguments.
   */
  public static AdPublishFragment getInstance(Bundle bundle, String from, String ad_details) {
    bundle.putString("from", from);
    bundle.putString("ad_details", ad_details);
    AdPublishFragment fragment = new AdPublishFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Factory for admission ads, carrying class names and ids as parallel lists that onViewCreated
   * joins into the details text and the id list.
   */
  public static AdPublishFragment getInstance(
      Bundle bundle, String from, ArrayList<String> classValues, ArrayList<Integer> classIds) {
    bundle.putString("from", from);
    bundle.putStringArrayList("class_roles", classValues);
    bundle.putIntegerArrayList("class_Ids", classIds);
    AdPublishFragment fragment = new AdPublishFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_ad_publish;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    permissionUtility = PermissionUtils.getInstance();
    mChangeImage = (TextView) view.findViewById(R.id.tvChangeImage);
    mPayAndPublishBtn = (Button) view.findViewById(R.id.payAndPublishBtn);
    mJobOpeningTitle = (TextView) view.findViewById(R.id.tvJobOpening);
    mJobOpeningValues = (TextView) view.findViewById(R.id.tvJobValue);
    mSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
    mSchoolAddress = (TextView) view.findViewById(R.id.tvSchoolAdress);
    mFrom = (TextView) view.findViewById(R.id.tvFrom);
    mTo = (TextView) view.findViewById(R.id.tvTo);
    mBoard = (TextView) view.findViewById(R.id.tvBoard);
    mType = (TextView) view.findViewById(R.id.tvType);

    mSchoolDp = (CircleImageView) view.findViewById(R.id.schoolDp);
    mSchoolBannerImg = (ImageView) view.findViewById(R.id.schoolBannerImg);

    mJobLayout = (RelativeLayout) view.findViewById(R.id.jobOpeningsLayout);
    mSchoolPropertyLayout = (RelativeLayout) view.findViewById(R.id.schoolPropertyLayout);


    // On a first view imagePath is null, so a grey square shows; if the view is rebuilt after a
    // pick, the fields still hold the last bitmap.
    if (TextUtils.isEmpty(imagePath))
      mSchoolBannerImg.setImageDrawable(
         ContextCompat.getDrawable(mContext, R.drawable.solid_light_grey_square));
    else mSchoolBannerImg.setImageBitmap(bitmapImage);

    courseOrClassIds = new ArrayList<>();

    if (getArguments() != null) {
      from = getArguments().getString("from");
      jobOrCourseValues = getArguments().getString("ad_details");
      classValues = getArguments().getStringArrayList("class_roles");
      classIds = getArguments().getIntegerArrayList("class_Ids");
    }

    // A missing "from" argument leaves from null, and equalsIgnoreCase on it then throws, so every
    // caller must supply a type.
    if(from.equalsIgnoreCase("AdForBrandVideo")){
      IMAGE_SIZE=1.3;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((int) (CommonUtil.getScreenWidth()-CommonUtil.dpToPixel(60.0F,mContext))),((int) ((CommonUtil.getScreenWidth()-CommonUtil.dpToPixel(70.0F,mContext))/IMAGE_SIZE)));
      mSchoolBannerImg.setLayoutParams(params);
    }else if(from.equalsIgnoreCase("AdForBestBrand")){
      IMAGE_SIZE=1.65;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((int) (CommonUtil.getScreenWidth()-CommonUtil.dpToPixel(60.0F,mContext))),((int) ((CommonUtil.getScreenWidth()-CommonUtil.dpToPixel(70.0F,mContext))/IMAGE_SIZE)));
      mSchoolBannerImg.setLayoutParams(params);
    }else IMAGE_SIZE=2;
    // Runs for every type, with the IMAGE_SIZE chosen above: if the insets came to 180 and 210
    // pixels on a 1080-pixel-wide screen, the banner is 900 wide and (1080-210)/1.65 ≈ 527 high
    // for best brand, or 435 with the default divisor 2.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((int) (CommonUtil.getScreenWidth()-CommonUtil.dpToPixel(60.0F,mContext))),((int) ((CommonUtil.getScreenWidth()-CommonUtil.dpToPixel(70.0F,mContext))/IMAGE_SIZE)));
    mSchoolBannerImg.setLayoutParams(params);

    // Admission ads build their details text from the class names joined by single spaces, e.g.
    // ["Nursery","LKG"] gives "Nursery LKG", and ids [3,7] become ["3","7"].
    if (from.equals("AdForAdmission")) {
      for (int i = 0; i < classValues.size(); i++) {
        if (i == 0) jobOrCourseValues = classValues.get(i);
        else jobOrCourseValues = jobOrCourseValues + " " + classValues.get(i);
      }
      // The clear keeps the id list from holding duplicates if this block runs again on a rebuilt
      // view.
      courseOrClassIds.clear();
      for (int j = 0; j < classIds.size(); j++) courseOrClassIds.add(String.valueOf(classIds.get(j)));
    }
    schoolName = UserPref.getInstance(getActivity()).getSchool_name();
    schoolAddress = UserPref.getInstance(getActivity()).getCurrentSchoolAddress();
    schoolFrom = UserPref.getInstance(getActivity()).getSchoolCollFrom();
    schoolTo = UserPref.getInstance(getActivity()).getSchoolCollTo();
    schoolEducationBoard = UserPref.getInstance(getActivity()).getEducationBoard();
    schoolEducationType = UserPref.getInstance(getActivity()).getInstituteType();
    schoolProfile=UserPref.getInstance(getActivity()).getProfile_image();

    mPayAndPublishBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!ValidationUtil.isEmpty(from)) {
              // Publishing needs both a known ad type and a saved banner; ADPublishActivity
              // reports back through request code 100 in onActivityResult.
              if (!TextUtils.isEmpty(imagePath)) {
                Intent intent = new Intent(getActivity(), ADPublishActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("ad_details", jobOrCourseValues);
                intent.putExtra("course_class_ids", courseOrClassIds);
                intent.putExtra("image_path", imagePath != null ? imagePath : "");
                startActivityForResult(intent, 100);
              } else {
                Alerts.showToastAtTop(getActivity(), "Please select an image.");
              }
            }
          }
        });

    mChangeImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // From Android M on, the write permission must be granted at runtime before the picker
            // opens; the cast requires the host to be a CreateAdActivity, and when permission is
            // not yet held the dialog does not open on this click.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              if (permissionUtility.askForPermissions(
                  ((CreateAdActivity) mContext), PERMISSIONS, WRITE_PERMISSION_FILE))
                showImagePickerPopUp();
            } else showImagePickerPopUp();
          }
        });

    updateSchoolViews();
  }

  // method to update all school overview data
  public void updateSchoolViews() {
    mSchoolName.setText(schoolName);
    mSchoolAddress.setText(schoolAddress);
    mJobOpeningValues.setText(jobOrCourseValues);
    ResUtil.doColorSpanForSecondString(getActivity(), "From ", schoolFrom, mFrom, R.color.greyish_brown);
    ResUtil.doColorSpanForSecondString(getActivity(), " - To ", schoolTo, mTo, R.color.greyish_brown);
    ResUtil.doColorSpanForSecondString(
        getActivity(), "Board ", schoolEducationBoard, mBoard, R.color.greyish_brown);

    // The profile image is loaded through Util.getManagedUrl, with the school placeholder shown
    // until it loads or if it fails.
    GlideUtil.loadImage(getActivity(), mSchoolDp, Util.getManagedUrl(schoolProfile), R.drawable.placeholder_school_college);

    if (from != null) {
      if (from.equals("AdForJob")) mJobOpeningTitle.setText("Job Openings for");
      else if (from.equals("AdForAdmission")) mJobOpeningTitle.setText("Current Admission Announcements");
      else if (from.equals("AdForBestBrand")) {
        mJobLayout.setVisibility(View.GONE);
      } else if (from.equals("AdForBrandVideo")) {
        mJobLayout.setVisibility(View.GONE);
        mSchoolPropertyLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 100 is the publish flow; the host activity closes only when the result is OK and
    // carries isPaymentDone true, so a back press from payment returns to this preview.
    if (requestCode == 100) {
      if (resultCode == Activity.RESULT_OK) {
        if (data.getBooleanExtra("isPaymentDone", false)) {
          getActivity().finish();
        }
      }
    } else if (requestCode == 1003) {

      if (photoFile != null && cameraManager != null && resultCode == Activity.RESULT_OK) {
        try {
          String oldPath = photoFile.getAbsolutePath();
          imagePath = photoFile.getAbsolutePath();
          // The captured file is read back compressed, re-encoded as JPEG at quality 80 and
          // written over the same path, so imagePath then points at the smaller file.
          Bitmap bitMap = cameraManager.getCompressedBitmap(oldPath);
          File f = new File(oldPath);

          try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitMap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            this.bitmapImage = bitMap;
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(baos.toByteArray());
            fos.close();
            mSchoolBannerImg.setImageBitmap(bitmapImage);
            String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
          } catch (IOException e) {
          }
        } catch (Exception e) {
        }
      }
    } else if (requestCode == 1004) {
      if (photoFile != null && cameraManager != null && resultCode == Activity.RESULT_OK) {
        if(data!=null) {
          String oldPath = photoFile.getAbsolutePath();
          imagePath = photoFile.getAbsolutePath();
          Uri originalUri = data.getData();
          File f = null;
          Bitmap bm = null;
          try {
            // Decoding through the content Uri downsamples to about 512 pixels and rotates by the
            // stored orientation before the bitmap is saved.
            bm = getCorrectlyOrientedImage(getActivity(), originalUri);
            bitmapImage = bm;
            f = new File(oldPath);
            try {
              ByteArrayOutputStream baos = new ByteArrayOutputStream();
              bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
              FileOutputStream fos = new FileOutputStream(f);
              fos.write(baos.toByteArray());
              fos.close();
              mSchoolBannerImg.setImageBitmap(bm);
              String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /** shows the image picker dialog and uses the picked image, compressed, as the banner. */
  private void showImagePickerPopUp() {
    IntentUtil.showUploadProfilePicDialogs(
            getActivity().getSupportFragmentManager(),"", false, false,IMAGE_SIZE)
            .setSelectBitmap(
                    new FragmentDialogUploadProfilePicture.SelectImagePath() {
                      @Override
                      public void SelectBitMap(Uri path) {
                        if (path != null) {
                          try {
                            cameraManager = new CameraManager(getActivity());
                            photoFile = null;
                            try {
                              // If file creation fails, photoFile stays null and the rest of the
                              // callback still works on the picked path only.
                              photoFile = cameraManager.createImageFile();
                            } catch (IOException ex) {
                            }
                          } catch (Exception e) {
                            e.printStackTrace();
                            return;
                          }
                          try {
                            // The picked Uri is treated as a file path; the compressed JPEG
                            // overwrites that same file, and imagePath is set only after the write
                            // succeeds.
                            String oldPath = path.getPath();
                            Bitmap bitmap = cameraManager.getCompressedBitmap(oldPath);
                            File f = new File(oldPath);
                            try {
                              ByteArrayOutputStream baos = new ByteArrayOutputStream();
                              bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                              bitmapImage = bitmap;
                              FileOutputStream fos = new FileOutputStream(f);
                              fos.write(baos.toByteArray());
                              fos.close();
                              imagePath = f.getAbsolutePath();
                              mSchoolBannerImg.setImageBitmap(bitmapImage);
                              String encodedImage =
                                      Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                            } catch (IOException e) {
                            }
                          } catch (Exception e) {
                          }
                        }
                      }
                    });
  }

  /** trigger an intent to capture an image from camera into a newly created image file. */
  private void dispatchTakePictureIntent() {
    cameraManager = new CameraManager(getActivity());
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      photoFile = null;
      try {
        photoFile = cameraManager.createImageFile();
      } catch (IOException ex) {
      }
      // Continue only if the File was successfully created
      if (photoFile != null) {
        photoURI = cameraManager.getPhotoURI(photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Started on the host activity with code 1003, the same code onActivityResult here
        // handles.
        getActivity().startActivityForResult(takePictureIntent, 1003);
      }
    }
  }

  /**
   * Both branches issue the same CAMERA request with code 2001; the rationale check only separates
   * the two cases.
   */
  public void requestPermissionCamera() {
    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
      // The user denied the request previously; request it again.
      requestPermissions(
          new String[] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_CODE);
    } else {
      // Camera permission has not been granted yet. Request it directly.
      requestPermissions(
          new String[] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_CODE);
    }
  }

  /**
   * Decodes a content Uri in two passes: first bounds only, to learn the size without allocating
   * pixels, then the real decode downsampled so the longer side lands near 512 pixels, and finally
   * a rotation to upright.
   */
  public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri) throws IOException {
    InputStream is = context.getContentResolver().openInputStream(photoUri);
    BitmapFactory.Options dbo = new BitmapFactory.Options();
    dbo.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(is, null, dbo);
    // The stream is consumed by the bounds pass, so it is closed and a fresh one opened for the
    // pixel decode.
    is.close();

    int rotatedWidth, rotatedHeight;
    int orientation = getOrientation(context, photoUri);

    // For 90 or 270 degrees the stored width and height swap, so the limit applies to the image as
    // it will be shown.
    if (orientation == 90 || orientation == 270) {
      rotatedWidth = dbo.outHeight;
      rotatedHeight = dbo.outWidth;
    } else {
      rotatedWidth = dbo.outWidth;
      rotatedHeight = dbo.outHeight;
    }

    Bitmap srcBitmap;
    is = context.getContentResolver().openInputStream(photoUri);
    // Example: a 2000x1000 image gives ratios 3.9 and 1.95, so inSampleSize is 3, truncated from
    // the larger ratio; BitmapFactory then uses a power of two, here 2, giving 1000x500, while
    // images within 512 on both sides decode at full size.
    if (rotatedWidth > 512 || rotatedHeight > 512) {
      float widthRatio = ((float) rotatedWidth) / ((float) 512);
      float heightRatio = ((float) rotatedHeight) / ((float) 512);
      float maxRatio = Math.max(widthRatio, heightRatio);

      // Create the bitmap downsampled from the stream
      BitmapFactory.Options options = new BitmapFactory.Options();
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

      srcBitmap =
          Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix,
              true);
    }

    return srcBitmap;
  }

  /**
   * Reads the MediaStore orientation column for the Uri, in degrees; it returns -1 when the
   * provider gives no cursor or not exactly one row, and the finally block closes the cursor on
   * both remaining exits.
   */
  public static int getOrientation(Context context, Uri photoUri) {
    Cursor cursor =
        context.getContentResolver()
            .query(photoUri, new String[] {MediaStore.Images.ImageColumns.ORIENTATION}, null, null,
                null);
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

}
