/*
 * Shows the collect-visit options a user can buy, takes payment for the chosen one through
 * Razorpay Checkout, records the subscription on the server, and can list past collect visits. One
 * screen switches between three panels (the details list, the history list and a payment-result
 * panel) by changing their visibility. The details adapter reports a choice through
 * selectedVisitDetails, which stores the amount, type and visit count. The pay button then starts
 * MakePayment with that amount. Razorpay's PaymentResultListener callbacks either save the
 * subscription or show the failure panel, and each network failure records its request in
 * noNetworkFrom so tryAgainClick can repeat it.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseCollectVisitHistory;
import com.garmeto.backend.model.collectvisits.CollectVisitsResponse;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.MakePayment;
import com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment.CollectDetailsAdapter;
import com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment.CollectDetailsHistoryAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;

public class CollectDetailsActivity extends BaseActivity implements View.OnClickListener,
        PaymentResultListener,CollectDetailsAdapter.onCollectVisitSelectListener,
        NoNetworkLayout.NoNetworkListener {

    private RecyclerView collectDetailsRecyclerview;
    private TextView mPaymentTxt;
    private TextView mTotalAmount;
    private TextView mAmountTxt;
    private Button mPayBtn;
    private LinearLayout mCollectDetailsLayout;
    private LinearLayout mCollectRecyclerLayout;
    private LinearLayout mPaymentResultsShowLayout;
    private TextView mPaymentStatus;
    private TextView mPaymentStatusMsg;
    private ImageView mSuccessFailureImg;
    private Button mOnSuccessOrFailureBtn;

    private RecyclerView collectHistoryrecyclerView;

    private CollectDetailsAdapter detailsAdapter;
    private CollectDetailsHistoryAdapter historyAdapter;

    /**
     * Tag of the last request that led to the no-network layout: collect_history, collect_details
     * or save_subscription. tryAgainClick picks the request to repeat by comparing against these
     * three strings.
     */
    String noNetworkFrom;

    private int position;
    /**
     * Set only after the server confirms the saved subscription. It decides whether the
     * result-panel button opens history or restarts the payment.
     */
    private boolean isPaymentSuccess = false;
    /**
     * Amount of the chosen visit option. It is 0 until the adapter reports a choice, and the pay
     * button treats any value below 1 as no choice.
     */
    private int payableAmount = 0;
    private String subcriptionType = null;
    private int visit_count = 0;
    /**
     * Razorpay payment id, kept so that a retry after a network failure saves the same payment
     * again.
     */
    String payment_id;

    private ImageButton mCollectHistory;
    private CardView amountLayout;
    private NoNetworkLayout noNetworkLayout;
    private MakePayment makePayment;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_collect_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Collect Details");

        mCollectHistory = findViewById(R.id.collectHistory);
        mPaymentTxt = findViewById(R.id.tvPayment);
        mTotalAmount = findViewById(R.id.tvTotal);
        mAmountTxt = findViewById(R.id.tvAmount);
        mPayBtn = findViewById(R.id.payBtn);
        mCollectDetailsLayout = findViewById(R.id.collectLayout);
        mCollectRecyclerLayout = findViewById(R.id.collectDetailsRecyclerLayout);
        mPaymentResultsShowLayout = findViewById(R.id.paymentResultLayout);
        collectHistoryrecyclerView = findViewById(R.id.collectDetailsRecycler);
        collectDetailsRecyclerview = findViewById(R.id.detailsRecycler);
        mPaymentStatus = findViewById(R.id.paymentStatus);
        mPaymentStatusMsg = findViewById(R.id.msg);
        mSuccessFailureImg = findViewById(R.id.successFailureImg);
        mOnSuccessOrFailureBtn = findViewById(R.id.collectVisitBtn);
        amountLayout = findViewById(R.id.amountLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        // ### Payment Integration
        Checkout.preload(getApplicationContext());

        LinearLayoutManager detailsLayoutManager = new LinearLayoutManager(this);
        collectDetailsRecyclerview.setLayoutManager(detailsLayoutManager);
        // The activity listens to the details adapter, so a tapped option calls
        // selectedVisitDetails.
        detailsAdapter = new CollectDetailsAdapter(this);
        detailsAdapter.setCollectVisitSelectListener(this);
        collectDetailsRecyclerview.setAdapter(detailsAdapter);

        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this);
        collectHistoryrecyclerView.setLayoutManager(historyLayoutManager);
        // Starts with an empty list and is filled later by viewCollectDetailsHistory.
        historyAdapter = new CollectDetailsHistoryAdapter(this,new ArrayList<>());
        collectHistoryrecyclerView.setAdapter(historyAdapter);

        mPayBtn.setOnClickListener(this);
        mCollectHistory.setOnClickListener(this);
        mOnSuccessOrFailureBtn.setOnClickListener(this);

        // ### Get collect visit details from server
        getCollectVisitsDetails();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.payBtn:

                // Blocks payment before an option is chosen, because payableAmount stays 0 until
                // selectedVisitDetails runs.
                if (payableAmount < 1) {
                    Alerts.showToastAtTop(this,"Please select Visit type");
                }else {
                    String email = UserPref.getInstance(this).getUserEmail();
                    String mobile = UserPref.getInstance(this).getUserMobile();
                    // Kept in a field so the result panel's retry button can start the same
                    // payment again. Email and mobile come from preferences; the description and
                    // merchant label are fixed strings.
                    makePayment = new MakePayment(this,payableAmount,"Collect Visits","EXAMPLE EDU COMPANY",email,mobile,"");
                    makePayment.startPayment();
                }
                break;
            case R.id.collectHistory:

                viewCollectDetailsHistory();
                break;
            case R.id.collectVisitBtn:

                // This button sits on the result panel. After a confirmed save it opens history;
                // after a failure it restarts the payment through makePayment, which the pay
                // button created before the failure panel could appear.
                if (isPaymentSuccess) {
                    viewCollectDetailsHistory();
                    break;
                }else {
                    makePayment.startPayment();
                    break;
                }
        }
    }

    /**
     * Switches to the history panel first, then loads the history with the access token. Only a
     * successful response replaces the adapter data, so an unsuccessful one leaves the earlier
     * list on screen.
     */
    public void viewCollectDetailsHistory() {

        mCollectHistory.setVisibility(View.VISIBLE);
        getToolbar().setTitle("Collect Details");
        mCollectDetailsLayout.setVisibility(View.GONE);
        mPaymentResultsShowLayout.setVisibility(View.GONE);
        mCollectRecyclerLayout.setVisibility(View.VISIBLE);

        CallbackContext callbackContext = new CallbackContext<ParseCollectVisitHistory>() {
            @Override
            public void onNext(ParseCollectVisitHistory parse) {
                Log.i("", "" + parse);
                            if (parse.isSuccess()) {
                                historyAdapter.updateData(parse.getData());
                            }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                if (Alerts.showNoNetworkLayout(CollectDetailsActivity.this,e,noNetworkLayout)) {
                    noNetworkFrom = "collect_history";
                    showNoNetwork();
                }
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "" + msg);
            }
        };
        callbackContext.setContext(this);

        HttpImp.getCollectDetailsHistory(callbackContext,UserPref.getInstance(this).getUserAccessToken());
    }

    /**
     * Loads the visit options and hands the whole response to the details adapter. It runs from
     * onCreate and again from tryAgainClick after a collect_details failure.
     */
    public void getCollectVisitsDetails() {
        HttpImp.getCollectVisitDetails(new RequestCallback<CollectVisitsResponse>() {
            @Override
            public void onNext(CollectVisitsResponse visitsResponse) {
                Log.i("", ""+visitsResponse);
                detailsAdapter.updateData(visitsResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", ""+e.getMessage());
                if (Alerts.showNoNetworkLayout(CollectDetailsActivity.this,e,noNetworkLayout)) {
                    noNetworkFrom = "collect_details";
                    showNoNetwork();
                }
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", ""+msg);
            }
        },UserPref.getInstance(this).getUserAccessToken());
    }

    @Override
    public void onPaymentSuccess(String s) {
        payment_id = s;
        saveSubcription(s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        isPaymentSuccess = false;
        mCollectHistory.setVisibility(View.GONE);
        getToolbar().setTitle("Payment Details");
        mCollectDetailsLayout.setVisibility(View.GONE);
        mCollectRecyclerLayout.setVisibility(View.GONE);
        mPaymentResultsShowLayout.setVisibility(View.VISIBLE);

        mPaymentStatus.setText("Payment didnt go through");
        mPaymentStatus.setTextColor(ResUtil.getColor(getResources(),R.color.perrywinkle));
        mSuccessFailureImg.setImageResource(R.drawable.payment_faliure_details);
        // The message is the amount followed by the subscription type; for example, 500 and
        // "Monthly" give "500 paid towards Monthly", a line break, then the failure wording.
        ResUtil.doColorSpanForSecondString(this,payableAmount+"" ," paid towards " + subcriptionType +" \n" + "didnt went through.", mPaymentStatusMsg,R.color.greyish_brown);

        mOnSuccessOrFailureBtn.setText("Other Payment Options");
        mOnSuccessOrFailureBtn.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
        mOnSuccessOrFailureBtn.setBackgroundResource(R.drawable.corner_radius_btn_shape);

    }

    @Override
    public void selectedVisitDetails(String subcriptionType, int visit_count, int totalAmount) {

        payableAmount = totalAmount;
        this.subcriptionType = subcriptionType;
        this.visit_count = visit_count;

        mPaymentTxt.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
        mAmountTxt.setText("Payable Amount");
        mTotalAmount.setText(" " + totalAmount);
        mTotalAmount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rupee_icon_blue,0,0,0);
        mTotalAmount.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
        amountLayout.setCardBackgroundColor(ResUtil.getColor(getResources(),R.color.transparent_perrywinkle));
    }

    /**
     * Posts the subscription type, visit count and payment id with the access token. Only a
     * success response sets isPaymentSuccess and shows the success panel. An unsuccessful body is
     * only logged and leaves the current panel as it is.
     */
    public void saveSubcription(final String razorPayPaymentID) {

        CallbackContext callbackContext = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel) {
                Log.i("", "" + baseModel);
                    if (baseModel.isSuccess()) {

                        isPaymentSuccess = true;
                        mCollectHistory.setVisibility(View.GONE);
                        getToolbar().setTitle("Payment Confirmation");
                        mCollectDetailsLayout.setVisibility(View.GONE);
                        mCollectRecyclerLayout.setVisibility(View.GONE);
                        mPaymentResultsShowLayout.setVisibility(View.VISIBLE);

                        mPaymentStatus.setText("Payment Success");
                        mPaymentStatus.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
                        mSuccessFailureImg.setImageResource(R.drawable.payment_successfull);
                        ResUtil.doColorSpanForSecondString(CollectDetailsActivity.this,payableAmount+"" ," paid towards " + subcriptionType +"\n" + "is successfull", mPaymentStatusMsg,R.color.greyish_brown);

                        mOnSuccessOrFailureBtn.setText("Collect Visits");
                        mOnSuccessOrFailureBtn.setTextColor(ResUtil.getColor(getResources(),R.color.sunflower));
                        mOnSuccessOrFailureBtn.setBackgroundResource(R.drawable.corner_radius_invite_btn);

                    }
                }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                if (Alerts.showNoNetworkLayout(CollectDetailsActivity.this,e,noNetworkLayout)) {
                    // Tagging this request lets tryAgainClick repeat the save with the stored
                    // payment_id rather than charging again.
                    noNetworkFrom = "save_subscription";
                    showNoNetwork();
                }
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "" + msg);
            }
        };
        callbackContext.setContext(this);

        HttpImp.saveCollectVisitSubscription(callbackContext,UserPref.getInstance(this).getUserAccessToken(),subcriptionType,visit_count,razorPayPaymentID);

    }

    /**
     * Hides all three content panels, leaving only the no-network layout that Alerts has shown.
     */
    private void showNoNetwork() {
        mCollectDetailsLayout.setVisibility(View.GONE);
        mCollectRecyclerLayout.setVisibility(View.GONE);
        mPaymentResultsShowLayout.setVisibility(View.GONE);
    }

    @Override
    public void tryAgainClick() {
        mCollectDetailsLayout.setVisibility(View.VISIBLE);
        mCollectRecyclerLayout.setVisibility(View.GONE);
        mPaymentResultsShowLayout.setVisibility(View.GONE);
        if (noNetworkFrom.equals("collect_history")) {
            viewCollectDetailsHistory();
        }else if (noNetworkFrom.equals("collect_details")){
            getCollectVisitsDetails();
        }else if (noNetworkFrom.equals("save_subscription")){
            saveSubcription(payment_id);
        }
    }
}
