/*
 * Shows the fee-payment account screen: the payer (or, for a parent, the parent and the child),
 * the school to be paid, and a list of bank accounts to choose from. onCreate binds the views and
 * calls getAccountSelectionDetails, whose response fills the header, sets schoolId and loads the
 * accounts into BankDetailsAdapter. The adapter reports a chosen account back through
 * SelectedBankDetails, which stores bank_id, bank_name and mBankData. The proceed button reads
 * those fields and schoolId to open the next payment step, so it goes ahead only after both a
 * successful response and a selection.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseAccountDetails;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.BankDetailsAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FeesPaymentActivity extends BaseActivity implements BankDetailsAdapter.onBankSelctedListener, NoNetworkLayout.NoNetworkListener
{
    private RecyclerView recyclerView;
    private BankDetailsAdapter adapter;
    private LinearLayout mLlParent, mFeesPaymentLayout;
    private RelativeLayout mRlStudent;
    /**
     * Both fields start at 0. SelectedBankDetails sets bank_id, and a successful account-details
     * response sets schoolId. The proceed button treats 0 as "not yet set".
     */
    private int bank_id, schoolId = 0;

    private CircleImageView mPayerProfileImg;
    private CircleImageView mParentPayerProfileImg;
    private CircleImageView mParentProfileImg;
    private String bank_name, mUserCategory;
    private CircleImageView mSchoolProfileImg;

    private TextView mPayerName, mParentPayerName;
    private TextView mParentName;
    private TextView mPayerClassValue;
    private TextView mParentPayerClassValue;

    private TextView mSchoolName;
    private Button mProceedBtn;

    private NoNetworkLayout noNetworkLayout;

    /**
     * Holds the account chosen in the list. It stays null until SelectedBankDetails is first
     * called.
     */
    private BankListDetails.DataBean mBankData;
    private ImageButton mHistoryBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initialise views

        mRlStudent = findViewById(R.id.rlStudent);
        mLlParent = findViewById(R.id.llParent);
        mHistoryBtn = findViewById(R.id.collectHistory);

        mPayerName = findViewById(R.id.payerName);
        mParentPayerName = findViewById(R.id.parentPayerName);
        mParentName = findViewById(R.id.parentName);

        mPayerClassValue = findViewById(R.id.payerClassValue);
        mParentPayerClassValue = findViewById(R.id.parentPayerClassValue);
        mSchoolName = findViewById(R.id.schoolName);

        mPayerProfileImg = findViewById(R.id.payerProfileImg);
        mParentPayerProfileImg = findViewById(R.id.parentPayerProfileImg);
        mParentProfileImg = findViewById(R.id.parentProfileImg);
        mSchoolProfileImg = findViewById(R.id.schoolImg);
        mProceedBtn = findViewById(R.id.proceedToPayBtn);

        recyclerView = findViewById(R.id.bankListRecycler);
        mFeesPaymentLayout = findViewById(R.id.feesPaymentLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // The response handler compares this with "PARENT" to choose between the parent and
        // student header layouts.
        mUserCategory = UserPref.getInstance(this).getUserCategory();

        // The toolbar title has two parts. The span helper draws the second part, "Account
        // Selection" on its own line, in warm grey with the 0.6f factor.
        ResUtil.doSizeAndThinSpanForSecondString("Fees Payment,","\nAccount Selection",getToolbar().getTitleView()
                , ResUtil.getColor(getResources(),R.color.warm_grey),0.6f);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, which updateData replaces once the server
        // responds.
        adapter = new BankDetailsAdapter(this, new ArrayList<BankListDetails.DataBean>());
        // Registers this activity so that picking an account calls SelectedBankDetails.
        adapter.setBankSelctedListener(this);
        recyclerView.setAdapter(adapter);

        getAccountSelectionDetails();

        mProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks only when neither an id nor account data has been recorded. A selection
                // whose id is 0 but that carries data still passes this check.
                if(bank_id == 0 && mBankData == null){
                    Alerts.showToastAtTop(FeesPaymentActivity.this, "Please select Account to pay");
                }else if(schoolId == 0){
                    Alerts.showToastAtTop(FeesPaymentActivity.this, "There is no school to pay fees.");
                }else{
                    // Passes on the selection, the school id and the "child_id" extra this screen
                    // received. If that extra is absent, getStringExtra gives null.
                    IntentUtil.openFeePaymentSelctionActivity(FeesPaymentActivity.this,bank_id,bank_name,mBankData,schoolId,getIntent().getStringExtra("child_id"));
                }
            }
        });

        mHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment history for the same "child_id" extra this screen received.
                IntentUtil.showFeesPaymentHistory(FeesPaymentActivity.this, false, getIntent().getStringExtra("child_id"));
            }
        });
    }

    /**
     * Fetches the payer, child, school and bank account data for the current access token and
     * fills the screen from the result. Both onCreate and tryAgainClick call it.
     */
    public void getAccountSelectionDetails() {

        CallbackContext<ParseAccountDetails> callback = new CallbackContext<ParseAccountDetails>() {
            @Override
            public void onError(Throwable t) {

                Log.i("",""+t.getMessage());
                // When Alerts.showNoNetworkLayout returns true, the main content is hidden, and
                // tryAgainClick makes it visible again.
                if(Alerts.showNoNetworkLayout(FeesPaymentActivity.this, t, noNetworkLayout)){
                    mFeesPaymentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(ParseAccountDetails parseAccountDetails) {

                Log.i("",""+parseAccountDetails);
                // A response that is unsuccessful or has no data changes nothing on screen, and
                // schoolId keeps its previous value.
                if (parseAccountDetails.isSuccess() && parseAccountDetails.getData() != null) {

                    String payer_profile_img = "";
                    String payer_name = "";
                    String payer_class_value = "";

                    String parent_payer_profile_img = "";
                    String parent_payer_name = "";
                    String parent_payer_class_value = "";
                    String parent_org_name = "";

                    String school_profile_img = "";
                    String school_name = "";
                    String school_address = "";

                    // The logged-in user's own details fill the payer block first. In the parent
                    // branch below, the class line is overwritten.
                    payer_profile_img = parseAccountDetails.getData().getUser().getUrl();
                    payer_name = parseAccountDetails.getData().getUser().getFirst_name()+" "+parseAccountDetails.getData().getUser().getLast_name();
                    payer_class_value = parseAccountDetails.getData().getUser().getCurrent_class();

                    GlideUtil.loadImage(FeesPaymentActivity.this, mPayerProfileImg, Util.getManagedUrl(payer_profile_img), R.drawable.profile_image);
                    mPayerName.setText(payer_name);
                    ResUtil.doColorSpanForSecondString(FeesPaymentActivity.this,"Class ", payer_class_value, mPayerClassValue, R.color.greyish_brown);

                    // The parent layout is used only when the user is a PARENT and the response
                    // includes a child. A parent without child details falls through to the
                    // student layout.
                    if(mUserCategory.equals("PARENT") && parseAccountDetails.getData().getChild_details() != null){

                        parent_payer_profile_img = parseAccountDetails.getData().getChild_details().getProfile_image().getUrl();
                        parent_payer_class_value = parseAccountDetails.getData().getChild_current_class();
                        parent_org_name = UserPref.getInstance(FeesPaymentActivity.this).getParentCurrentCompany();
                        // Overwrites the class text just set on mPayerClassValue with the parent's
                        // current company, read from preferences.
                        ResUtil.doColorSpanForSecondString(FeesPaymentActivity.this,"Company ", parent_org_name, mPayerClassValue, R.color.greyish_brown);

                        mRlStudent.setVisibility(View.GONE);
                        mLlParent.setVisibility(View.VISIBLE);
                        // In the parent layout, the user's own image goes to the parent avatar,
                        // while the child's image and name fill the payer avatar and name.
                        String parent_profile_img = parseAccountDetails.getData().getUser().getUrl();
                        parent_payer_name = parseAccountDetails.getData().getChild_details().getFirst_name()+" "+parseAccountDetails.getData().getChild_details().getLast_name();

                        mParentPayerName.setText(parent_payer_name);

                        GlideUtil.loadImage(FeesPaymentActivity.this, mParentPayerProfileImg, Util.getManagedUrl(parent_payer_profile_img),R.drawable.profile_image);
                        GlideUtil.loadImage(FeesPaymentActivity.this, mParentProfileImg, Util.getManagedUrl(parent_profile_img),R.drawable.profile_image);
                        ResUtil.doColorSpanForSecondString(FeesPaymentActivity.this, "Class ", parent_payer_class_value, mParentPayerClassValue, R.color.greyish_brown);
                        // The parent label is the user's name followed by " Father" when gender is
                        // "m" in any case, and " Mother" for any other value. For example, gender
                        // "M" with name "A B" gives "A B Father".
                        ResUtil.doSizeAndThinSpanForSecondString(payer_name, parseAccountDetails.getData().getUser().getGender().equalsIgnoreCase("m")? " Father" : " Mother", mParentName,
                                ResUtil.getColor(getResources(),R.color.perrywinkle),0.8f);

                    }else{
                        mRlStudent.setVisibility(View.VISIBLE);
                        mLlParent.setVisibility(View.GONE);
                    }

                    school_profile_img = parseAccountDetails.getData().getSchool_details().getProfile_image().getUrl();
                    // Stored for the proceed button, where a nonzero id allows proceeding.
                    schoolId = parseAccountDetails.getData().getSchool_details().getId();
                    school_name = parseAccountDetails.getData().getSchool_details().getName();
                    school_address = parseAccountDetails.getData().getSchool_details().getFormatted_address();

                    GlideUtil.loadImage(FeesPaymentActivity.this, mSchoolProfileImg, Util.getManagedUrl(school_profile_img), R.drawable.placeholder_school_college);

                    // Shows the school name with its formatted address on a second line, drawn in
                    // warm grey with the 0.8f factor.
                    ResUtil.doSizeAndThinSpanForSecondString(school_name, "\n"+school_address, mSchoolName,
                            ResUtil.getColor(getResources(),R.color.warm_grey),0.8f);

                    // Replaces the empty list set in onCreate with the returned bank accounts,
                    // passing the "fees_payment" tag along with them.
                    adapter.updateData(parseAccountDetails.getData().getBank_accounts(), "fees_payment");
                }

            }

            @Override
            public void onComplete(String msg) {

                Log.i("",""+msg);

            }
        };
        callback.setContext(this);
        HttpImp.getAccountSelectionDetails(callback, UserPref.getInstance(this).getUserAccessToken());
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_fees_payment;
    }

    @Override
    public void SelectedBankDetails(int id, String bankname, BankListDetails.DataBean bankData) {

        bank_id = id;
        bank_name = bankname;
        mBankData = bankData;
    }

    @Override
    public void tryAgainClick() {
        mFeesPaymentLayout.setVisibility(View.VISIBLE);
        getAccountSelectionDetails();
    }
}
