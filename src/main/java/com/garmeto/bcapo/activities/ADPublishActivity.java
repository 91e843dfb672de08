/*
 * Runs the payment confirmation screen for publishing an advertisement, from previewing the ad
 * through a checkout to a final result panel. onCreate reads the ad details from the launching
 * Intent and the school profile from UserPref, fills the preview, and opens the duration picker,
 * which fetches the price for a week. Pay asks for a title, then submitAdvertisement posts the ad;
 * a successful reply carries an id and order id that start the checkout through MakePayment. The
 * checkout result callbacks call updatePaymentDetails, which reports the outcome to the server and
 * then swaps the form for the success or failure panel. Fields such as adDuration,
 * adPayableAmount, AD_ID, ORDER_ID and paymentId carry state from one step to the next, so the
 * steps depend on running in this order.
 */
package com.garmeto.bcapo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.Advertisement.ParseDurationPricing;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.AdDurationAdapter;
import com.garmeto.bcapo.adapters.MakePayment;
import com.garmeto.bcapo.databinding.ActivityAdpublishBinding;
import com.garmeto.bcapo.fragments.Advertisement.WeekPopupData;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the checkout result listener and the retry listener of the no-network layout, so both
 * payment outcomes and retry taps are handled by this activity.
 */
public class ADPublishActivity extends AppCompatActivity implements PaymentResultWithDataListener, NoNetworkLayout.NoNetworkListener {

    private TextView mJobOpeningValues, mSelectDuration, mBoard, mType, mFrom, mTo, mSchoolName, mSchoolAddress, mJobOpeningTitle,
            mPaymentStatus, mPaymentStatusMsg;
    private RelativeLayout mJobLayout, mSchoolPropertyLayout;
    private ListView listView;
    private String jobOrCourseValues, from;
    private Button mPayBtn, mOnSuccessOrFailureBtn, mViewAdds;
    private LinearLayout mAdLayout, mPaymentResultLayout;
    /**
     * isPaymentSuccess decides what the result button does: return to the advertisements screen,
     * or restart the checkout. isAdProcessCompleted turns true once either payment callback has
     * fired, and from then on back navigation goes home.
     */
    private boolean isPaymentSuccess = false, isAdProcessCompleted = false;
    /**
     * adDuration holds the display label such as "Week" until submitAdvertisement rewrites it in
     * place to the server key such as "week". Every later read, including the status message,
     * therefore sees the server key. AD_ID and ORDER_ID are filled from the submit reply and sent
     * back with the payment update.
     */
    private String adDuration, jobs, imagePath, mEducationSystem, AD_ID, adTitleName = "", ORDER_ID = "";
    /**
     * Grand total taken from the pricing reply. It stays 0.0 until a matching pricing entry
     * arrives, and it is both submitted and shown in the status message.
     */
    private double adPayableAmount;
    /**
     * Replaced in onCreate by the Intent extra, which is null when the launcher did not add that
     * extra.
     */
    private ArrayList<String> courseOrClassIds;
    private String schoolName, schoolAddress, schoolFrom, schoolTo, schoolEducationBoard, schoolEducationType, schoolProfile;
    private CircleImageView mSchoolDp;
    private ImageView mSchoolBannerImg, mSuccessFailureImg;
    /**
     * At most one of these is assigned, depending on the education system; the other stays null
     * and is passed to the submit call as null.
     */
    private ArrayList<String> courseIds, classIds;
    private ActivityAdpublishBinding binding;
    private NoNetworkLayout noNetworkLayout;
    private MakePayment makePayment;
    /**
     * Tells tryAgainClick which request failed. True means the payment update failed, so a retry
     * resends it; false means the submit failed, so a retry reopens the title dialog.
     */
    private boolean isPaymentCompleted;
    /**
     * paymentId is set only in onPaymentSuccess, so the payment update sent on the error path
     * carries null or an earlier value.
     */
    String accessToken, paymentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Some views are reached through the binding and others through findViewById; both point
        // into the same layout inflated here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adpublish);

        // Blanks both the action bar and toolbar titles so that only the text set just below is
        // shown.
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setTitle(" ");
            binding.toolbar.setTitle(null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbar.setTitle("Payment Confirmation");

        mEducationSystem = UserPref.getInstance(ADPublishActivity.this).getEducation_system();
        accessToken = UserPref.getInstance(ADPublishActivity.this).getUserAccessToken();

        mPayBtn = findViewById(R.id.payBtn);
        mJobOpeningTitle = findViewById(R.id.tvJobOpening);
        mJobOpeningValues = findViewById(R.id.tvJobValue);
        mSchoolName = findViewById(R.id.tvSchoolName);
        mSchoolAddress = findViewById(R.id.tvSchoolAdress);
        mFrom = findViewById(R.id.tvFrom);
        mTo = findViewById(R.id.tvTo);
        mBoard = findViewById(R.id.tvBoard);
        mType = findViewById(R.id.tvType);
        mSchoolDp = findViewById(R.id.schoolDp);
        mSchoolBannerImg = findViewById(R.id.schoolBannerImg);
        mJobLayout = findViewById(R.id.jobOpeningsLayout);
        mSchoolPropertyLayout = findViewById(R.id.schoolPropertyLayout);
        mSelectDuration = findViewById(R.id.selectDuration);
        mPaymentStatus = findViewById(R.id.paymentStatus);
        listView = findViewById(R.id.listView);
        mPaymentStatusMsg = findViewById(R.id.msg);
        mSuccessFailureImg = findViewById(R.id.successFailureImg);
        mOnSuccessOrFailureBtn = findViewById(R.id.collectVisitBtn);
        mViewAdds = findViewById(R.id.viewAdds);
        mAdLayout = findViewById(R.id.adLayout);
        mPaymentResultLayout = findViewById(R.id.paymentResultLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);


        courseOrClassIds = new ArrayList<>();

        if (getIntent() != null) {

            // from picks the category label here, the preview layout in updateSchoolViews and the
            // server ad type in submitAdvertisement; a value not listed leaves the category label
            // as the layout set it.
            from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                switch (from) {
                    case "AdForAdmission":
                        binding.tvCategory.setText("AD Admission Announcement");
                        break;
                    case "AdForJob":
                        binding.tvCategory.setText("AD Job Search");
                        break;
                    case "AdForBestBrand":
                        binding.tvCategory.setText("AD Best of Brand Promotion");
                        break;
                    case "AdForBrandVideo":
                        binding.tvCategory.setText("AD Brand Promotion");
                        break;
                }
            }

            jobOrCourseValues = getIntent().getStringExtra("ad_details");
            courseOrClassIds = getIntent().getStringArrayListExtra("course_class_ids");
            imagePath = getIntent().getStringExtra("image_path");
            // decodeFile returns null for a missing or unreadable file, and setting a null bitmap
            // just leaves the banner empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            mSchoolBannerImg.setImageBitmap(bitmap);
        }

        schoolName = UserPref.getInstance(ADPublishActivity.this).getSchool_name();
        schoolAddress = UserPref.getInstance(ADPublishActivity.this).getCurrentSchoolAddress();
        schoolFrom = UserPref.getInstance(ADPublishActivity.this).getSchoolCollFrom();
        schoolTo = UserPref.getInstance(ADPublishActivity.this).getSchoolCollTo();
        schoolEducationBoard = UserPref.getInstance(ADPublishActivity.this).getEducationBoard();
        schoolEducationType = UserPref.getInstance(ADPublishActivity.this).getInstituteType();
        schoolProfile = UserPref.getInstance(ADPublishActivity.this).getProfile_image();

        // Preloads the checkout so it opens faster when makePayment starts it later.
        Checkout.preload(getApplicationContext());

        // Must run after from, jobOrCourseValues and the UserPref fields are loaded, because it
        // reads all of them.
        updateSchoolViews();

        mSelectDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationPopup(v);
            }
        });

        // Runs showDurationPopup at once, so "Week" is selected and its price requested before the
        // user can tap Pay.
        mSelectDuration.performClick();

        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adDuration is already "Week" from the forced click above, so this check only
                // matters if that step is removed.
                if (ValidationUtil.isEmpty(adDuration)) {
                    Alerts.showToastAtTop(ADPublishActivity.this, "Please select AD Duration");
                } else {
                    showAdTitlePopUp();
                }
            }
        });

        mOnSuccessOrFailureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success it returns RESULT_OK with isPaymentDone, opens the advertisements
                // screen and closes this one. On failure it restarts the checkout with the same
                // MakePayment and therefore the same order id.
                if (isPaymentSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("isPaymentDone", true);
                    setResult(Activity.RESULT_OK, intent);
                    IntentUtil.openAdvertisementActivity(ADPublishActivity.this, "", "");
                    finish();
                } else {
                    // makePayment is created only when a submit succeeds, and the result panel
                    // holding this button appears only after a checkout callback, which comes
                    // after that creation.
                    makePayment.startPayment();
                }
            }
        });

        mViewAdds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ADPublishActivity.this, AdvertisementHistoryActivity.class));
            }
        });

        // Mirrors onBackPressed: once a payment callback has fired it goes home, otherwise it only
        // closes this screen.
        binding.toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdProcessCompleted) {
                    openHome();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new title dialog on every call. A non-empty trimmed title is stored in adTitleName
     * and triggers submitAdvertisement. Both the Pay button and a retry after a failed submit come
     * here.
     */
    private void showAdTitlePopUp() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.add_adv_name_dialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etTitle = dialog.findViewById(R.id.etTitle);
        TextView btnDone = dialog.findViewById(R.id.doneBtn);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a title made only of spaces is rejected like an
                // empty one.
                if (etTitle.getText().toString().trim().length() < 1) {
                    Alerts.showToastAtTop(ADPublishActivity.this, "Please enter advertisement title.");
                } else {
                    adTitleName = etTitle.getText().toString().trim();
                    // The submit runs asynchronously, so the dialog closes at once while the
                    // request is still in flight.
                    submitAdvertisement();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Fills the preview from the fields loaded in onCreate and, based on from, hides layouts or
     * prepares the id lists and job text that submitAdvertisement sends.
     */
    public void updateSchoolViews() {

        mSchoolName.setText(schoolName);
        mSchoolAddress.setText(schoolAddress);
        mJobOpeningValues.setText(jobOrCourseValues);
        ResUtil.doColorSpanForSecondString(ADPublishActivity.this, "From ", schoolFrom, mFrom, R.color.greyish_brown);
        ResUtil.doColorSpanForSecondString(ADPublishActivity.this, " - To ", schoolTo, mTo, R.color.greyish_brown);
        ResUtil.doColorSpanForSecondString(ADPublishActivity.this, "Board ", schoolEducationBoard, mBoard, R.color.greyish_brown);
        GlideUtil.loadImage(ADPublishActivity.this, mSchoolDp, Util.getManagedUrl(schoolProfile), R.drawable.placeholder_school_college);

        if (from != null) {
            if (from.equals("AdForJob")) {
                mJobOpeningTitle.setText("Job Openings for");
                // Each double space becomes a comma, for example "Maths  Science" becomes
                // "Maths,Science". jobs is set only for job ads and stays null for the other
                // types.
                jobs = jobOrCourseValues.replaceAll("  ", ",");

            } else if (from.equals("AdForAdmission")) {
                mJobOpeningTitle.setText("Current Admission Announcements");

                // SCHOOL fills classIds and COLLEGE fills courseIds. Any other value leaves both
                // null.
                if (mEducationSystem.equals("SCHOOL")) {
                    classIds = courseOrClassIds;
                } else if (mEducationSystem.equals("COLLEGE")) {
                    courseIds = courseOrClassIds;
                }
            } else if (from.equals("AdForBestBrand")) {
                mJobLayout.setVisibility(View.GONE);
            } else if (from.equals("AdForBrandVideo")) {
                mJobLayout.setVisibility(View.GONE);
                mSchoolPropertyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the four options on every call and resets the selection to the first one, "Week".
     * It updates the label and requests the week price before the user picks anything.
     */
    public void showDurationPopup(View v) {

        final String durationList[] = new String[]{"Week", "Month", "Quarterly", "6 Months"};
        final ArrayList<WeekPopupData> weekList = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            WeekPopupData weekPopupData = new WeekPopupData();
            weekPopupData.setValue(durationList[i]);
            weekPopupData.setSelected(false);
            weekList.add(weekPopupData);
        }

        weekList.get(0).setSelected(true);
        adDuration = durationList[0];
        ResUtil.doColorSpanForSecondString(ADPublishActivity.this, "AD For ", adDuration, mSelectDuration, R.color.ocean_blue);
        getAdDurationPricing(0);
        // The adapter receives the label selected at this moment; later picks are shown through
        // the selected flags and notifyDataSetChanged.
        final AdDurationAdapter listAdapter = new AdDurationAdapter(ADPublishActivity.this, weekList, adDuration);

        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Styles the tapped row straight away, then updates the model flags and notifies
                // the adapter so every row is redrawn from the flags.
                TextView tvDuration = view.findViewById(R.id.tvDuration);
                ImageView selectImg = view.findViewById(R.id.selectImg);
                tvDuration.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                selectImg.setImageResource(R.drawable.selection_box_active);
                // position indexes durationList and is also the index that getAdDurationPricing
                // maps to a price type, so both lists must stay in the same order.
                adDuration = durationList[position];

                for (int i = 0; i < weekList.size(); i++) {
                    weekList.get(i).setSelected(false);
                }
                weekList.get(position).setSelected(true);
                listAdapter.notifyDataSetChanged();

                ResUtil.doColorSpanForSecondString(ADPublishActivity.this, "AD For ", adDuration, mSelectDuration, R.color.ocean_blue);
                getAdDurationPricing(position);
            }
        });
    }

    /**
     * Fetches the whole price table each time and keeps the entry whose type matches position,
     * ignoring case: 0 week, 1 month, 2 quarterly, 3 6_months. For example, position 2 with data
     * [week, month, quarterly] gives count 2 and label "Quarterly".
     */
    public void getAdDurationPricing(final int position) {

        HttpImp.getAdDurationPricing(new RequestCallback<ParseDurationPricing>() {

            @Override
            public void onNext(ParseDurationPricing parseDurationPricing) {
                Log.i("", "" + parseDurationPricing.isSuccess());

                String duration = "";
                if (parseDurationPricing.isSuccess()) {

                    int count = -1;
                    for (int i = 0; i < parseDurationPricing.getData().size(); i++) {
                        if (position == 0 && parseDurationPricing.getData().get(i).getType().equalsIgnoreCase("week")) {
                            count = i;
                            duration = "Week";
                            break;
                        } else if (position == 1 && parseDurationPricing.getData().get(i).getType().equalsIgnoreCase("month")) {
                            duration = "Month";
                            count = i;
                            break;
                        } else if (position == 2 && parseDurationPricing.getData().get(i).getType().equalsIgnoreCase("quarterly")) {
                            duration = "Quarterly";
                            count = i;
                            break;
                        } else if (position == 3 && parseDurationPricing.getData().get(i).getType().equalsIgnoreCase("6_months")) {
                            duration = "6 Months";
                            count = i;
                            break;
                        }
                    }

                    // With no matching entry count stays -1, and the totals already shown, and
                    // adPayableAmount, keep their previous values.
                    if (count != -1) {
                        // This grand total is what submitAdvertisement sends as the amount and
                        // what the result panel shows.
                        adPayableAmount = parseDurationPricing.getData().get(count).getGrand_total();
                        binding.tvSubtotal.setText(" " + parseDurationPricing.getData().get(count).getAmount());
                        binding.tvGstPrice.setText(" " + parseDurationPricing.getData().get(count).getGst_amount());
                        binding.tvGrandTotal.setText(" " + adPayableAmount);
                        binding.tvDurationType.setText(duration);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed pricing request is only logged; the price views keep their current
                // text.
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        }, UserPref.getInstance(ADPublishActivity.this).getUserAccessToken());
    }

    /**
     * Maps the duration label to a server key, encodes the optional banner, picks the ad type from
     * from, and posts the ad. A successful reply starts the checkout.
     */
    public void submitAdvertisement() {

        // The same keys are matched in getAdDurationPricing. Because adDuration is overwritten
        // here, a second submit finds "week" already, matches no branch (the compare is
        // case-sensitive) and sends it unchanged.
        if (adDuration.equals("Week")) {
            adDuration = "week";
        } else if (adDuration.equals("Month")) {
            adDuration = "month";
        } else if (adDuration.equals("Quarterly")) {
            adDuration = "quarterly";
        } else if (adDuration.equals("6 Months")) {
            adDuration = "6_months";
        }

        CallbackContext<JsonElement> callbackContext = new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {

                String s = jsonElement.toString();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString turns a boolean true into the text "true", so a boolean or a
                    // string flag both pass this check.
                    if (jsonObject.getString("success").equals("true")) {

                        String data = jsonObject.getString("data");

                        String email = UserPref.getInstance(ADPublishActivity.this).getUserEmail();
                        String phone = UserPref.getInstance(ADPublishActivity.this).getUserMobile();

                        JSONObject datsObj = new JSONObject(data);
                        // If id or order_id is missing, getString throws and the catch below only
                        // prints the trace; no checkout starts and no message appears.
                        AD_ID = datsObj.getString("id");
                        ORDER_ID = datsObj.getString("order_id");

                        makePayment = new MakePayment(ADPublishActivity.this, 10, "Advertisement", "EXAMPLE MERCHANT",
                                email, phone, ORDER_ID);
                        // The checkout result arrives through onPaymentSuccess or onPaymentError
                        // on this activity, which implements the result listener.
                        makePayment.startPayment();
                    } else {
                        Alerts.showToastAtTop(ADPublishActivity.this, "Something went wrong. Please try again");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // When the no-network layout is shown, both panels are hidden and
                // isPaymentCompleted is set false, so the retry button reopens the title dialog.
                if (Alerts.showNoNetworkLayout(ADPublishActivity.this, e, noNetworkLayout)) {
                    isPaymentCompleted = false;
                    mAdLayout.setVisibility(View.GONE);
                    mPaymentResultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        callbackContext.setContext(this);

        // imageFile stays empty when no path was given. If the file can't be decoded, the null
        // bitmap throws in compress, lands in the catch and also leaves it empty.
        String imageFile = "";
        if (!TextUtils.isEmpty(imagePath)) {

            File file = new File(imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                byte[] b = byteArrayOutputStream.toByteArray();

                // The JPEG bytes at quality 70 are Base64-encoded and given a data URI prefix,
                // then sent as a single string.
                imageFile = "" + "data:image/png;base64," + Base64.encodeToString(b, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                imageFile = "";
            }
        }

        // SCHOOL_ADMISSION is the fallback when from is empty or not one of the listed values.
        String adType = "SCHOOL_ADMISSION";
        if (!TextUtils.isEmpty(from)) {

            switch (from) {
                case "AdForAdmission":
                    adType = "SCHOOL_ADMISSION";
                    break;
                case "AdForJob":
                    adType = "JOBS";
                    break;
                case "AdForBestBrand":
                    adType = "BRANDING_IMAGE";
                    break;
                case "AdForBrandVideo":
                    adType = "BRANDING_VIDEO";
                    break;
                case "AdForAdmission12":
                    adType = "COLLEGE_ADMISSION";
                    break;
            }
        }

        // jobs, courseIds and classIds may be null depending on the ad type. The amount is sent as
        // text, for example 1180.0 becomes "1180.0".
        HttpImp.submitAdvertisement(callbackContext, accessToken, adType, jobs, courseIds, classIds,
                adDuration, "" + adPayableAmount, adTitleName, imageFile);
    }

    /**
     * Reports the payment outcome to the server and then shows the result panel. The success panel
     * appears only when both the server reply and isSuccess are true; a server failure shows the
     * failure panel even after a successful payment.
     */
    public void updatePaymentDetails(final boolean isSuccess) {
        CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {
                Log.i("", "" + baseModel2);

                if (baseModel2.isSuccess()) {
                    if (isSuccess) {
                        showPaymentStatusLayout(true);
                    } else {
                        showPaymentStatusLayout(false);
                    }
                } else {
                    showPaymentStatusLayout(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // Sets isPaymentCompleted so that tryAgainClick resends this update using the
                // stored isPaymentSuccess instead of submitting the ad again.
                if (Alerts.showNoNetworkLayout(ADPublishActivity.this, e, noNetworkLayout)) {
                    isPaymentCompleted = true;
                    mAdLayout.setVisibility(View.GONE);
                    mPaymentResultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };
        callbackContext.setContext(this);

        // adDuration holds the server key here, such as "6_months", because submitAdvertisement
        // already rewrote it.
        HttpImp.updateAdPaymentDetails(callbackContext, accessToken, AD_ID, paymentId, ORDER_ID, adDuration);
    }

    /**
     * Hides the form panel and shows the result panel, styled and worded for either success or
     * failure.
     */
    public void showPaymentStatusLayout(boolean showSuccessPayment) {

        mAdLayout.setVisibility(View.GONE);
        mPaymentResultLayout.setVisibility(View.VISIBLE);

        if (showSuccessPayment) {
            mPaymentStatus.setText("Payment Success");
            mPaymentStatus.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            mSuccessFailureImg.setImageResource(R.drawable.payment_successfull);
            // The amount comes first and the rest of the text follows it, for example "1180.0"
            // then " paid towards AD For week".
            ResUtil.doColorSpanForSecondString(ADPublishActivity.this, "" + adPayableAmount,
                    " paid towards AD For " + adDuration, mPaymentStatusMsg, R.color.greyish_brown);
            mOnSuccessOrFailureBtn.setText("Publish Another AD");
            mViewAdds.setVisibility(View.VISIBLE);
            mOnSuccessOrFailureBtn.setTextColor(ResUtil.getColor(getResources(), R.color.sunflower));
            mOnSuccessOrFailureBtn.setBackgroundResource(R.drawable.corner_radius_invite_btn);
        } else {
            mViewAdds.setVisibility(View.GONE);
            mPaymentStatus.setText("Payment didnt go through");
            mPaymentStatus.setTextColor(ResUtil.getColor(getResources(), R.color.perrywinkle));
            mSuccessFailureImg.setImageResource(R.drawable.payment_faliure_details);
            ResUtil.doColorSpanForSecondString(ADPublishActivity.this, "" + adPayableAmount,
                    " paid towards AD For " + adDuration + " \ndidn't went through.", mPaymentStatusMsg, R.color.greyish_brown);
            // In this state the button restarts the checkout, as handled in its click listener.
            mOnSuccessOrFailureBtn.setText("Other Payment Options");
            mOnSuccessOrFailureBtn.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            mOnSuccessOrFailureBtn.setBackgroundResource(R.drawable.corner_radius_btn_shape);
        }
    }

    @Override
    public void onBackPressed() {
        // After a payment callback it opens home and then still performs the default back
        // handling, which closes this screen.
        if (isAdProcessCompleted) {
            openHome();
        }
        super.onBackPressed();
    }

    public void openHome() {
        IntentUtil.openHome(ADPublishActivity.this, "", true);
    }

    /**
     * Brings the form panel back and repeats whichever request failed last, as recorded in
     * isPaymentCompleted.
     */
    @Override
    public void tryAgainClick() {
        mAdLayout.setVisibility(View.VISIBLE);
        mPaymentResultLayout.setVisibility(View.GONE);
        if (isPaymentCompleted) {
            updatePaymentDetails(isPaymentSuccess);
        } else {
            showAdTitlePopUp();
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        isPaymentSuccess = true;
        isAdProcessCompleted = true;
        paymentId = s;
        updatePaymentDetails(true);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        isPaymentSuccess = false;
        isAdProcessCompleted = true;
        updatePaymentDetails(false);
    }
}
