/*
 * Shows a confirmation screen for paying a school fee and reports the result. onCreate reads the
 * fee data, the bank data and the order id and token from the launching intent, then fills either
 * a student layout or a parent layout with the payer, the class and the amount breakdown. The pay
 * button starts a MakePayment for the stored order id. The payment result comes back through the
 * PaymentResultListener callbacks, which record it in isPaymentSuccess and post it to the backend
 * through saveFeesPaymentStatus. Only a successful backend reply swaps the fee form for the result
 * layout, whose button then opens the payment history or retries the payment.
 */
package com.garmeto.bcapo.activities.payment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.fees.PayFeesResponse;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.MakePayment;
import com.garmeto.bcapo.databinding.ActivityPaymentConfirmationBinding;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.razorpay.PaymentResultListener;

/**
 * The activity implements the Razorpay PaymentResultListener, so it is the receiver of
 * onPaymentSuccess and onPaymentError.
 */
public class PaymentConfirmationActivity extends AppCompatActivity implements PaymentResultListener {

    private ActivityPaymentConfirmationBinding binding;
    private PayFeesResponse.DataDTO paymentData;
    private BankListDetails.DataBean mBankData;
    /**
     * Holds the outcome of the last payment and is false until a callback arrives;
     * showPaymentStatusLayout and the result button both branch on it.
     */
    private boolean isPaymentSuccess;
    /**
     * Holds the total from paymentData.getTotal_amount(), which is shown as the grand total and
     * sent as the paid amount; it stays 0 when the intent carries no fee data.
     */
    private double adPayableAmount;
    /**
     * Comes from the intent and is replaced by payFeeApi; while it is null or empty the pay button
     * does nothing.
     */
    private String ORDER_ID;
    private String ORDER_TOKEN;
    private MakePayment makePayment;
    private int FEE_STUCUTE_ID;
    /**
     * Holds the fee's service charge and is sent with the status update alongside adPayableAmount.
     */
    private double serviceFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_confirmation);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // All three checks must pass for any data to load. The null check on "is_from" runs first
        // so equalsIgnoreCase cannot throw. If any check fails, the layout keeps its defaults and
        // ORDER_ID stays null.
        if (getIntent().getStringExtra("is_from") != null && getIntent().getStringExtra("is_from").equalsIgnoreCase("school_fee") && getIntent().getBundleExtra("fee_bundle") != null){
            Bundle bundle = getIntent().getBundleExtra("fee_bundle");
            paymentData = (PayFeesResponse.DataDTO) bundle.getSerializable("fees_data");
            mBankData = (BankListDetails.DataBean) bundle.getSerializable("bank_data");

            ORDER_ID =  getIntent().getStringExtra("order_id");
            ORDER_TOKEN =  getIntent().getStringExtra("order_token");
            FEE_STUCUTE_ID =  getIntent().getIntExtra("feeStucuteId",0);

            if (paymentData !=null) {
                // Only paymentData itself is null-checked; the user and its profile image are
                // dereferenced as if they were always present.
                String payerImageUrl = paymentData.getUser().getProfile_image().getUrl();
                String payerName = paymentData.getUser().getFirst_name() + " " + paymentData.getUser().getLast_name();
                String current_class = paymentData.getUser().getCurrent_class();
                GlideUtil.loadImage(this, binding.payerProfileImg, Util.getManagedUrl(payerImageUrl), R.drawable.profile_image);
                binding.payerName.setText(payerName);

                ResUtil.doColorSpanForSecondString(this, "Class ", current_class, binding.payerClassValue, R.color.greyish_brown);
                // The parent layout needs the user category to be exactly "PARENT" (a
                // case-sensitive equals) and non-null child details; any other case falls through
                // to the student layout.
                if (paymentData.getUser().getUser_category().equals("PARENT") && paymentData.getChild_details() != null){
                    String childImageUrl = paymentData.getChild_details().getProfile_image().getUrl();
                    String child_current_class = paymentData.getChild_current_class();

                    binding.rlStudent.setVisibility(View.GONE);
                    binding.llParent.setVisibility(View.VISIBLE);

                    String parentImageUrl = paymentData.getUser().getProfile_image().getUrl();
                    // In the parent layout the child is shown as the payer, while parentProfileImg
                    // shows the logged-in user's own image.
                    String parentPayerName = paymentData.getChild_details().getFirst_name() + " "+ paymentData.getChild_details().getLast_name();
                    binding.parentPayerName.setText(parentPayerName);

                    GlideUtil.loadImage(this,binding.parentPayerProfileImg,Util.getManagedUrl(childImageUrl),R.drawable.profile_image);
                    GlideUtil.loadImage(this,binding.parentProfileImg,Util.getManagedUrl(parentImageUrl),R.drawable.profile_image);

                    ResUtil.doColorSpanForSecondString(this,"Class ",child_current_class,binding.parentPayerClassValue,R.color.greyish_brown);
                    // Appends " Father" when the user's gender is "m" in either case and " Mother"
                    // for any other value; a null gender would throw here.
                    ResUtil.doSizeAndThinSpanForSecondString(payerName,paymentData.getUser().getGender().equalsIgnoreCase("m") ? " Father" : " Mother",binding.parentName,ResUtil.getColor(getResources(),R.color.perrywinkle),0.8f );

                    // Both branches take the same amount values; they differ only in which of
                    // rlStudent and llParent is visible.
                    adPayableAmount = paymentData.getTotal_amount();
                    binding.tvSubtotal.setText(" " +  paymentData.getAmount());
                    binding.tvGstPrice.setText(" " +  paymentData.getService_fee());
                    binding.tvGrandTotal.setText(" " +  adPayableAmount);
                    serviceFee = paymentData.getService_fee();
                    binding.tvGstTitle.setText("Service & Maintenance Charges\n18% GST Included");
                    binding.tvAmountTitle.setText("School Fees");
                    binding.tvDurationType.setText(getIntent().getStringExtra("fees_structure"));

                }else {
                    binding.rlStudent.setVisibility(View.VISIBLE);
                    binding.llParent.setVisibility(View.GONE);

                    // Same amount setup as the parent branch: the subtotal, service fee and grand
                    // total come straight from paymentData, and the grand total is the value later
                    // reported to the backend.
                    adPayableAmount = paymentData.getTotal_amount();
                    binding.tvSubtotal.setText(" " +  paymentData.getAmount());
                    binding.tvGstPrice.setText(" " +  paymentData.getService_fee());
                    binding.tvGrandTotal.setText(" " +  adPayableAmount);
                    serviceFee = paymentData.getService_fee();
                    binding.tvGstTitle.setText("Service & Maintenance Charges\n18% GST Included");
                    binding.tvAmountTitle.setText("School Fees");
                    binding.tvDurationType.setText(getIntent().getStringExtra("fees_structure"));
                }
            }

            if (mBankData != null) {
                // Bank details are filled independently of paymentData, so they still show when
                // only the bank bundle entry is present.
                binding.tvBankName.setText(mBankData.getAccount_in_name_of());
                ResUtil.doSizeAndThinSpanForSecondString(mBankData.getBank_name()," "+mBankData.getBranch_and_area(),binding.tvBankLocation,ResUtil.getColor(getResources(),R.color.warm_grey),0.8f );

            }
        }

        binding.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check stops a payment from starting before an order id exists.
                if (!TextUtils.isEmpty(ORDER_ID)) {
                    String mEmail = UserPref.getInstance(PaymentConfirmationActivity.this).getUserEmail();
                    String mNumber = UserPref.getInstance(PaymentConfirmationActivity.this).getUserMobile();
                    makePayment = new MakePayment(PaymentConfirmationActivity.this, 0, "Fees Payment", "", mEmail, mNumber, ORDER_ID);
                    makePayment.startPayment();
                }
            }
        });

        binding.llResult.collectVisitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a success the button opens the payment history for the intent's child_id.
                // Otherwise it retries with the same ORDER_ID, and unlike the pay button it does
                // not check that ORDER_ID is non-empty.
                if (isPaymentSuccess) {
                    IntentUtil.showFeesPaymentHistory(PaymentConfirmationActivity.this, isPaymentSuccess,getIntent().getStringExtra("child_id"));
                } else {
                    String mEmail = UserPref.getInstance(PaymentConfirmationActivity.this).getUserEmail();
                    String mNumber = UserPref.getInstance(PaymentConfirmationActivity.this).getUserMobile();
                    makePayment = new MakePayment(PaymentConfirmationActivity.this, 0, "Fees Payment", "", mEmail, mNumber, ORDER_ID);
                    makePayment.startPayment();
                }
            }
        });

    }

    @Override
    public void onPaymentSuccess(String s) {
        // The flag is set before the request because the response callback reads the field, not a
        // parameter, to choose which result variant to show.
        isPaymentSuccess = true;
        saveFeesPaymentStatus(ORDER_ID, "success");
    }

    @Override
    public void onPaymentError(int i, String s) {
        isPaymentSuccess = false;
        // A failed payment is still reported to the backend, with status "failed", so the failed
        // variant is shown only after the server accepts that report.
        saveFeesPaymentStatus(ORDER_ID, "failed");
    }

    public void saveFeesPaymentStatus(String orderId, String status){
        // The result layout appears only when response.isSuccess() is true; on an error or an
        // unsuccessful response the fee form stays visible and the failure is only logged.
        CallbackContext<BaseModel2> feesPaymentApiResponseCallbackContext = new CallbackContext<BaseModel2>(){
            @Override
            public void onNext(BaseModel2 response) {
                Log.i("",""+response);
                if (response.isSuccess()){
                    showPaymentStatusLayout(isPaymentSuccess);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
            }

            @Override
            public void onComplete(String s) {
                Log.i("",""+s);
            }
        };
        feesPaymentApiResponseCallbackContext.setContext(this);
        // Integer extras default to 0 when missing. The payer id falls back to the user's own id
        // when child_id is null or empty, so a student pays for themself and a parent pays for the
        // child.
        HttpImp.saveFeesPayment( feesPaymentApiResponseCallbackContext, UserPref.getInstance(this).getUserAccessToken(), orderId, getIntent().getIntExtra("feeId",0),getIntent().getIntExtra("bank_id",0),getIntent().getStringExtra("fees_structure"),adPayableAmount, getIntent().getIntExtra("school_id",0),  TextUtils.isEmpty(getIntent().getStringExtra("child_id")) ? UserPref.getInstance(this).getUserId() : getIntent().getStringExtra("child_id"), status,serviceFee,ORDER_TOKEN);
    }

    /**
     * Requests a new order for feeId. ORDER_ID and ORDER_TOKEN are replaced only when the response
     * succeeds and carries both values, and the result layout is then redrawn with the current
     * isPaymentSuccess.
     */
    public void payFeeApi(int feeId){
        CallbackContext<PayFeesResponse> payFeesResponseCallbackContext = new CallbackContext<PayFeesResponse>(){
            @Override
            public void onNext(PayFeesResponse response) {
                Log.i("",""+response);
                if (response.isSuccess() && response.getData() != null && response.getData().getOrder_id() != null && response.getData().getOrder_token() != null){
                    ORDER_ID = response.getData().getOrder_id();
                    ORDER_TOKEN = response.getData().getOrder_token();
                    showPaymentStatusLayout(isPaymentSuccess);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
            }

            @Override
            public void onComplete(String s) {
                Log.i("",""+s);
            }
        };
        payFeesResponseCallbackContext.setContext(this);
        HttpImp.payFeesPayment( payFeesResponseCallbackContext, UserPref.getInstance(this).getUserAccessToken(), feeId);
    }

    /**
     * The parameter shadows the field of the same name, so the caller decides which variant is
     * drawn. The fee form is hidden and the result layout is shown in either case.
     */
    public void showPaymentStatusLayout(boolean isPaymentSuccess){
        binding.llFeesLayout.setVisibility(View.GONE);
        binding.llResult.paymentResultLayout.setVisibility(View.VISIBLE);
        binding.llResult.viewAdds.setVisibility(View.GONE);
        if (isPaymentSuccess) {
            binding.llResult.paymentStatus.setText("Payment Success");
            binding.llResult.paymentStatus.setTextColor(ResUtil.getColor(this.getResources(),R.color.ocean_blue));
            binding.llResult.successFailureImg.setImageResource(R.drawable.payment_successfull);
            // adPayableAmount is concatenated as a double, so a total of 1180 shows as "1180.0".
            // The fees_structure extra is inserted as given, and a missing extra shows as "null".
            ResUtil.doColorSpanForSecondString(this, adPayableAmount+"", " paid towards "+ getIntent().getStringExtra("fees_structure") +" Amount\nis successfull", binding.llResult.msg, R.color.greyish_brown);
            binding.llResult.collectVisitBtn.setText("Payment History");
            binding.llResult.collectVisitBtn.setTextColor(ResUtil.getColor(this.getResources(), R.color.sunflower));
            binding.llResult.collectVisitBtn.setBackgroundResource(R.drawable.corner_radius_invite_btn);

        } else {
            binding.llResult.paymentStatus.setText("Payment didnt go through");
            binding.llResult.paymentStatus.setTextColor(ResUtil.getColor(this.getResources(),R.color.perrywinkle));
            binding.llResult.successFailureImg.setImageResource(R.drawable.payment_faliure_details);
            // The failure message uses the same amount and fee structure text as the success
            // message.
            ResUtil.doColorSpanForSecondString(this, adPayableAmount+"", " paid towards "+ getIntent().getStringExtra("fees_structure") +" Amount \ndidn't went through.", binding.llResult.msg, R.color.greyish_brown);
            // The failure variant relabels the result button, and in this state its click handler
            // retries the payment.
            binding.llResult.collectVisitBtn.setText("Other Payment Options");
            binding.llResult.collectVisitBtn.setTextColor(ResUtil.getColor(this.getResources(), R.color.ocean_blue));
            binding.llResult.collectVisitBtn.setBackgroundResource(R.drawable.corner_radius_btn_shape);
        }
    }
}
