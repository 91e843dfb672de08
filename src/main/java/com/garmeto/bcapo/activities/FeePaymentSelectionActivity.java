/*
 * Lets a student, or a parent paying for a child, pick one fee plan and start paying it. On
 * creation the screen fills its header from stored user preferences, then asks the server for the
 * fee structure and, when it answers, rewrites the header from the returned user and, for parents,
 * the child's details. The list adapter reports the chosen plan back through SelectedFeesDetails,
 * and the pay button sends that choice to the server to open an order. It then hands the order and
 * bank details to PaymentConfirmationActivity. The Razorpay callbacks only record the outcome in a
 * shared flag, which later decides the result panel's wording, what the result button does and
 * where back navigation goes.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.FeesStructure;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseFeesSelection;
import com.garmeto.backend.model.fees.PayFeesResponse;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.payment.PaymentConfirmationActivity;
import com.garmeto.bcapo.adapters.MakePayment;
import com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment.FeesSelectionAdapter;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FeePaymentSelectionActivity extends BaseActivity implements FeesSelectionAdapter.onFeesSelectionListener, PaymentResultListener {

    private RelativeLayout mFeesSelectionLayout;
    /**
     * Both fields are bound to the same payerProfileImg view, so images loaded through either one
     * land in the same student avatar.
     */
    private CircleImageView mPayerImg, mPayerProfileImg;
    private TextView mPayerName, mPayerClassValue, mSortClass;
    private RecyclerView recyclerView;
    private FeesSelectionAdapter adapter;
    private Button mPayFeeBtn, viewAdds;
    private ImageButton mHistory;

    /**
     * The chosen plan as reported by the adapter: plan code, amount and fee id. A null code
     * together with an id of 0 means nothing has been chosen yet, which the pay button checks
     * before calling the server.
     */
    private String feesStructure = null;
    private int feesAmount;
    private int feeId = 0;

    //payment result layout
    private LinearLayout mSuccessFailureLayout;
    private TextView mPaymentStatus, mPaymentStatusMsg;
    //parent and child profile
    private RelativeLayout mRlStudent;
    private LinearLayout mLlParent;
    private TextView mParentPayerName;
    private TextView mParentName;
    private TextView mParentPayerClassValue;
    private CircleImageView mParentPayerProfileImg;
    private CircleImageView mParentProfileImg;


    private ImageView mSuccessFailureImg;
    private Button mOnSuccessOrFailureBtn;

    /**
     * Set only by the Razorpay callbacks and false until a payment succeeds. It picks the result
     * panel's texts, what the result button does, and whether back goes home or simply closes the
     * screen.
     */
    private boolean isPaymentSuccess;
    /**
     * Both default to 0 when the launching intent carries no such extra; they are forwarded to the
     * confirmation screen and to the save call.
     */
    private int bank_id, school_id = 0;
    private String bank_name;
    /**
     * Filled from the order response in payFeeApi and passed on as the order_id extra.
     */
    private String orderId;
    private MakePayment makePayment;
    private String mUserCategory, payerName, payerClass, payerUrl;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_fee_payment_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Fees Payment");
        // The category must not be null, since equals is called on it here and again in the fee
        // response handler.
        mUserCategory = UserPref.getInstance(this).getUserCategory();
        bank_id = getIntent().getIntExtra("bank_id", 0);
        bank_name = getIntent().getStringExtra("bank_name");
        school_id = getIntent().getIntExtra("school_id", 0);
        // These preference values fill the header only until the fee response arrives and replaces
        // them with server data.
        payerName = UserPref.getInstance(FeePaymentSelectionActivity.this).getUserFirstName() + " " +
                UserPref.getInstance(FeePaymentSelectionActivity.this).getUserLastName();
        payerClass = UserPref.getInstance(FeePaymentSelectionActivity.this).getCurrent_class();
        payerUrl = UserPref.getInstance(FeePaymentSelectionActivity.this).getProfile_image();

        mHistory = (ImageButton) findViewById(R.id.collectHistory);
        mPayerImg = (CircleImageView) findViewById(R.id.payerProfileImg);
        mPayerName = (TextView) findViewById(R.id.payerName);
        mPayerClassValue = (TextView) findViewById(R.id.payerClassValue);
        mSortClass = (TextView) findViewById(R.id.feesClassValue);
        recyclerView = (RecyclerView) findViewById(R.id.feesSelectionRecycler);
        mPayFeeBtn = (Button) findViewById(R.id.payFeesBtn);

        mFeesSelectionLayout = (RelativeLayout) findViewById(R.id.feesSelectionLayout);
        mSuccessFailureLayout = (LinearLayout) findViewById(R.id.paymentResultLayout);
        mPaymentStatus = (TextView) findViewById(R.id.paymentStatus);
        mPaymentStatusMsg = (TextView) findViewById(R.id.msg);
        mSuccessFailureImg = (ImageView) findViewById(R.id.successFailureImg);
        mOnSuccessOrFailureBtn = (Button) findViewById(R.id.collectVisitBtn);
        viewAdds = (Button) findViewById(R.id.viewAdds);

        //parent and child profile
        mRlStudent = (RelativeLayout) findViewById(R.id.rlStudent);
        mLlParent = (LinearLayout) findViewById(R.id.llParent);
        mParentPayerName = (TextView) findViewById(R.id.parentPayerName);
        mParentName = (TextView) findViewById(R.id.parentName);
        mParentPayerClassValue = (TextView) findViewById(R.id.parentPayerClassValue);
        mParentPayerProfileImg = (CircleImageView) findViewById(R.id.parentPayerProfileImg);
        mParentProfileImg = (CircleImageView) findViewById(R.id.parentProfileImg);
        mPayerProfileImg = (CircleImageView) findViewById(R.id.payerProfileImg);

        // Preloads the Razorpay checkout resources ahead of any payment, using the application
        // context.
        Checkout.preload(getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter starts empty; rows arrive through updateData once the fee request succeeds,
        // and the listener set next is how a row tap reaches SelectedFeesDetails.
        adapter = new FeesSelectionAdapter(this, new ArrayList<>());
        adapter.setFeesSelectionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        mPayerName.setText(payerName);
        mPayerClassValue.setText("Class " + payerClass);
        // Parents see their company name in place of a class, so the same text view reads Company
        // followed by the name.
        if (mUserCategory.equals("PARENT")){
            String companyName = UserPref.getInstance(FeePaymentSelectionActivity.this).getParentCurrentCompany();
            mPayerClassValue.setText("Company "+companyName);
        }
        GlideUtil.loadImage(FeePaymentSelectionActivity.this, mPayerImg, Util.getManagedUrl(payerUrl), R.drawable.profile_image);
        ResUtil.doColorSpanForSecondString(this,"Fees Structure Class ",payerClass,mSortClass,
                R.color.ocean_blue);
        // Runs asynchronously; the list and the header change later, inside onNext.
        GetFeesSelectionToPay();

        mPayFeeBtn.setOnClickListener(view -> {
            // This blocks only when the code is null and the id is 0 together; any recorded
            // selection goes on to payFeeApi with the stored id.
            if (feesStructure == null && feeId == 0) {
                Alerts.showToastAtTop(FeePaymentSelectionActivity.this, "Select Fees you wish to pay.");
            } else {
                payFeeApi(feeId);
            }
        });

        mHistory.setOnClickListener(view -> IntentUtil.showFeesPaymentHistory(FeePaymentSelectionActivity.this,
                isPaymentSuccess,getIntent().getStringExtra("child_id")));

        // INVISIBLE hides the history button but keeps its space in the layout, and the click
        // listener set above stays attached.
        mHistory.setVisibility(View.INVISIBLE);
        // After a success this opens the payment history for the same child_id; otherwise it
        // retries by requesting a new order for the last selected fee.
        mOnSuccessOrFailureBtn.setOnClickListener(view -> {
            if (isPaymentSuccess) {
                IntentUtil.showFeesPaymentHistory(FeePaymentSelectionActivity.this, isPaymentSuccess,getIntent().getStringExtra("child_id"));
            } else {
                payFeeApi(feeId);
            }
        });

        // Mirrors onBackPressed so the toolbar arrow and the system back key lead to the same
        // place.
        getToolbar().getBackView().setOnClickListener(view -> {
            if (isPaymentSuccess){
                openHome();
            }else {
                finish();
            }
        });
    }

    /**
     * Fetches the fee structure and the payer's profile, fills the plan list and rewrites the
     * header. Only a successful response changes anything; errors and completion are merely
     * logged, leaving the list empty and the preference-based header in place.
     */
    private void GetFeesSelectionToPay() {
        CallbackContext<ParseFeesSelection> feesStructure = new CallbackContext<ParseFeesSelection>() {
            @Override
            public void onNext(ParseFeesSelection feesAllList) {
                Log.i("", "" + feesAllList.getMessage());
                if (feesAllList.isSuccess()) {
                    // Holds at most four rows, one per plan type, in the fixed order yearly,
                    // partly, quarterly, monthly; only the first entry of each type is used, and a
                    // null or empty type is skipped. For example, two monthly entries plus one
                    // yearly entry yield two rows: the yearly one, then the first monthly one.
                    ArrayList feesStructureList = new ArrayList<>();
                    FeesStructure.DataBean dataBean = feesAllList.getData().getFees_structure();
                    if (dataBean != null) {
                        if (dataBean.getYEARLY() != null && dataBean.getYEARLY().size() > 0)
                            feesStructureList.add(dataBean.getYEARLY().get(0));

                        if (dataBean.getPARTLY() != null && dataBean.getPARTLY().size() > 0)
                            feesStructureList.add(dataBean.getPARTLY().get(0));

                        if (dataBean.getQUARTERLY() != null && dataBean.getQUARTERLY().size() > 0)
                            feesStructureList.add(dataBean.getQUARTERLY().get(0));

                        if (dataBean.getMONTHLY() != null && dataBean.getMONTHLY().size() > 0)
                            feesStructureList.add(dataBean.getMONTHLY().get(0));
                    }
                    // Server user data overrides the name, avatar and class taken from preferences
                    // in onCreate.
                    String profileUrl = feesAllList.getData().getUser().getUrl();
                    String userName = feesAllList.getData().getUser().getFirst_name()+" "+
                            feesAllList.getData().getUser().getLast_name();
                    String currentClass = feesAllList.getData().getUser().getCurrent_class();
                    GlideUtil.loadImage(FeePaymentSelectionActivity.this, mPayerProfileImg, Util.getManagedUrl(profileUrl), R.drawable.profile_image);
                    mPayerName.setText(userName);
                    ResUtil.doColorSpanForSecondString(FeePaymentSelectionActivity.this,"Class ",currentClass,
                            mPayerClassValue,R.color.greyish_brown);

                    // The parent block needs both a PARENT category and child details in the
                    // response; otherwise the student row is shown and the parent block hidden.
                    if (mUserCategory.equals("PARENT") && feesAllList.getData().getChild_details() != null) {
                        String childProfile =feesAllList.getData().getChild_details().getProfile_image().getUrl();
                        // Replacing currentClass with the child's class makes both the parent
                        // block and the fees structure header below show the child's class rather
                        // than the user's.
                        currentClass =feesAllList.getData().getChild_current_class();
                        String companyName = UserPref.getInstance(FeePaymentSelectionActivity.this)
                                .getParentCurrentCompany();
                        ResUtil.doColorSpanForSecondString(FeePaymentSelectionActivity.this,"Company ",
                                companyName, mPayerClassValue, R.color.greyish_brown);
                        mRlStudent.setVisibility(View.GONE);
                        mLlParent.setVisibility(View.VISIBLE);

                        String parentProfilePic =feesAllList.getData().getUser().getUrl();
                        String childName =feesAllList.getData().getChild_details().getFirst_name()+" "+
                                feesAllList.getData().getChild_details().getLast_name();
                        mParentPayerName.setText(childName);

                        GlideUtil.loadImage(FeePaymentSelectionActivity.this, mParentPayerProfileImg, Util.getManagedUrl(childProfile),
                                R.drawable.profile_image);
                        GlideUtil.loadImage(FeePaymentSelectionActivity.this, mParentProfileImg,
                                Util.getManagedUrl(parentProfilePic), R.drawable.profile_image);
                        ResUtil.doColorSpanForSecondString(FeePaymentSelectionActivity.this,"Class ",currentClass,
                                mParentPayerClassValue,R.color.greyish_brown);
                        // Any gender value other than m, in either case, is labelled Mother; the
                        // suffix is appended after the parent's full name.
                        String fatherMothName = feesAllList.getData().getUser().getGender().equalsIgnoreCase("m") ?
                                " Father" : " Mother";
                        ResUtil.doSizeAndThinSpanForSecondString(userName,
                                fatherMothName, mParentName,
                                ResUtil.getColor(getResources(), R.color.perrywinkle), 0.8f);

                    }else {
                        mRlStudent.setVisibility(View.VISIBLE);
                        mLlParent.setVisibility(View.GONE);
                    }
                    // An empty class keeps the fees structure label that onCreate set from
                    // preferences.
                    if (feesAllList.getData().getUser()!=null &&!TextUtils.isEmpty(currentClass)) {
                        ResUtil.doColorSpanForSecondString(FeePaymentSelectionActivity.this, "Fees Structure Class ",
                                currentClass, mSortClass, R.color.ocean_blue);
                    }
                    // Reached even when the data bean was null, in which case the list is replaced
                    // with an empty one.
                    adapter.updateData(feesStructureList);
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t.getMessage());
            }

            @Override
            public void onComplete(String reason) {
                Log.i("", "" + reason);
            }
        };
        feesStructure.setContext(this);
        HttpImp.getFeesSelection(feesStructure, UserPref.getInstance(this).getUserAccessToken(), null);

    }


    @Override
    public void SelectedFeesDetails(int feeId, String feesStructure, int feesAmount) {
        this.feesStructure = feesStructure;
        this.feesAmount = feesAmount;
        this.feeId = feeId;
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        isPaymentSuccess = true;
    }

    @Override
    public void onPaymentError(int code, String s) {
        isPaymentSuccess = false;
    }

    /**
     * Sends the payment id and signature to the server together with the stored selection, bank
     * and school. The payer id is the child_id extra when present and non-empty, otherwise the
     * logged-in user's own id. The result panel reflects isPaymentSuccess as it stands when the
     * reply arrives, and an unsuccessful reply shows nothing.
     */
    public void saveFeesPaymentStatus(String paymentId, String signature) {
        CallbackContext<BaseModel2> feesPaymentSave = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 feesStatus) {
                Log.i("", "" + feesStatus);
                if (feesStatus.isSuccess()) {
                    showPaymentStatusLayout(isPaymentSuccess);
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t.getMessage());
            }

            @Override
            public void onComplete(String reason) {
                Log.i("", "" + reason);

            }
        };
        feesPaymentSave.setContext(this);
        HttpImp.saveFeesPayment(feesPaymentSave, UserPref.getInstance(this).getUserAccessToken(), paymentId, feeId, bank_id,
                feesStructure, feesAmount, school_id, TextUtils.isEmpty(getIntent().getStringExtra("child_id"))
                        ? UserPref.getInstance(this).getUserId() : getIntent().getStringExtra("child_id"), signature
                , 0.0, "");
    }

    /**
     * Asks the server to create an order for the given fee and, when the reply carries both an
     * order id and an order token, opens PaymentConfirmationActivity with everything it needs. Any
     * other reply, or an error, is only logged and the screen stays as it is.
     */
    public void payFeeApi(int feeId) {
        // This local shares its name with the feesStructure field, which is why the field is
        // reached through FeePaymentSelectionActivity.this inside the callback.
        CallbackContext<PayFeesResponse> feesStructure = new CallbackContext<PayFeesResponse>() {
            @Override
            public void onNext(PayFeesResponse feesAllList) {
                Log.i("", "" + feesAllList);
                if (feesAllList.isSuccess() && feesAllList.getData() != null && feesAllList.getData().getOrder_id() != null
                        && feesAllList.getData().getOrder_token() != null) {
                    orderId = feesAllList.getData().getOrder_id();
                    Intent paymentIntent = new Intent(FeePaymentSelectionActivity.this, PaymentConfirmationActivity.class);
                    paymentIntent.putExtra("is_from", "school_fee");
                    // The bundle from the launching intent is reused and the order data is added
                    // to it, so the confirmation screen gets bank and fee details under the single
                    // fee_bundle extra.
                    Bundle bundle = getIntent().getBundleExtra("bank_bundle");
                    bundle.putSerializable("fees_data", feesAllList.getData());
                    paymentIntent.putExtra("fee_bundle", bundle);
                    paymentIntent.putExtra("fees_structure",FeePaymentSelectionActivity.this.feesStructure);
                    // Here feeId is the method parameter, while the feeId extra below reads the
                    // field; when called from the pay or retry button both hold the same value.
                    paymentIntent.putExtra("feeStucuteId", feeId);
                    paymentIntent.putExtra("order_id", orderId);
                    paymentIntent.putExtra("feeId", FeePaymentSelectionActivity.this.feeId);
                    paymentIntent.putExtra("bank_id", bank_id);
                    paymentIntent.putExtra("school_id", school_id);
                    paymentIntent.putExtra("order_token", feesAllList.getData().getOrder_token());
                    paymentIntent.putExtra("child_id", getIntent().getStringExtra("child_id"));
                    startActivity(paymentIntent);
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t.getMessage());
            }

            @Override
            public void onComplete(String reason) {
                Log.i("", "" + reason);
            }
        };
        feesStructure.setContext(this);
        HttpImp.payFeesPayment(feesStructure, UserPref.getInstance(FeePaymentSelectionActivity.this).getUserAccessToken(), feeId);
    }

    /**
     * Swaps the plan list for the result panel and words that panel by outcome.
     */
    public void showPaymentStatusLayout(boolean isPaymentSuccess) {
        mFeesSelectionLayout.setVisibility(View.GONE);
        mSuccessFailureLayout.setVisibility(View.VISIBLE);

        String feesStructureText = null;
        // Maps the plan code to a readable label, with PARTLY becoming Half Yearly; a null or
        // unrecognised code leaves the label null.
        if (feesStructure != null) {
            if (feesStructure.equals("YEARLY")) {
                feesStructureText = "Yearly";
            } else if (feesStructure.equals("PARTLY")) {
                feesStructureText = "Half Yearly";
            } else if (feesStructure.equals("QUARTERLY")) {
                feesStructureText = "Quarterly";
            } else if (feesStructure.equals("MONTHLY")) {
                feesStructureText = "Monthly";
            }
        }
        // The view-ads button stays hidden for both outcomes.
        viewAdds.setVisibility(View.GONE);
        if (isPaymentSuccess) {

            mPaymentStatus.setText("Payment Success");
            mPaymentStatus.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            mSuccessFailureImg.setImageResource(R.drawable.payment_successfull);
            // The message is the amount followed by the phrase; with an amount of 5000 and PARTLY
            // it reads 5000 paid towards Half Yearly Amount, followed by the success line.
            ResUtil.doColorSpanForSecondString(this, feesAmount + "", " paid towards " + feesStructureText + " Amount\n" +
                    "is successfull", mPaymentStatusMsg, R.color.greyish_brown);
            mOnSuccessOrFailureBtn.setText("Payment History");
            mOnSuccessOrFailureBtn.setTextColor(ResUtil.getColor(getResources(), R.color.sunflower));
            mOnSuccessOrFailureBtn.setBackgroundResource(R.drawable.corner_radius_invite_btn);
        } else {
            mPaymentStatus.setText("Payment didnt go through");
            mPaymentStatus.setTextColor(ResUtil.getColor(getResources(),R.color.perrywinkle));
            mSuccessFailureImg.setImageResource(R.drawable.payment_faliure_details);
            ResUtil.doColorSpanForSecondString(this, feesAmount + "", " paid towards " + feesStructureText + " Amount \n" +
                    "didn't went through.", mPaymentStatusMsg, R.color.greyish_brown);
            mOnSuccessOrFailureBtn.setText("Other Payment Options");
            mOnSuccessOrFailureBtn.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
            mOnSuccessOrFailureBtn.setBackgroundResource(R.drawable.corner_radius_btn_shape);
        }

    }

    @Override
    public void onBackPressed() {
        if (isPaymentSuccess) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens home tagged with fees_payment, passing the true flag through to IntentUtil.
     */
    public void openHome(){
        IntentUtil.openHome(this,"fees_payment",true);
    }
}
