/*
 * Lets the user add a bank account by picking a bank on a separate screen, filling in account
 * fields and submitting them to the backend. A picked bank's id and name are stored in fields and
 * shown in a coloured label. Each time the IFSC field holds a valid code, the app looks up its
 * branch and checks that the lookup's bank name matches the picked bank. If it matches, the branch
 * field is filled in; if not, or if the lookup fails, both fields are cleared. Submitting checks
 * each field in turn, then posts the details with the user's access token. On a network error the
 * form is hidden behind a retry layout, and retrying runs the whole submit again.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.IFSCDetails;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class AddBankAccountActivity extends BaseActivity implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    private ImageButton mSelectBank;
    private EditText etAccountEmail;
    private EditText mAccountName, mAccountNumber, mIFSCcode, mBranch;
    private Button mAddNowBtn;
    private TextView mSelectedBankTxt, mChangeBankBtn;
    /**
     * Null means no bank has been picked yet; both the IFSC check and submit validation depend on
     * it.
     */
    private String bankName = null;
    /**
     * Stays 0 until a bank is picked, and the picker result also falls back to 0 if it carries no
     * id.
     */
    private int bankId;
    private LinearLayout mAddBankAccountLayout;
    private NoNetworkLayout noNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Add Bank Account");

        mSelectBank = findViewById(R.id.selectBankBtn);
        etAccountEmail = findViewById(R.id.etAccountEmail);
        mAccountName = findViewById(R.id.etAccountName);
        mAccountNumber = findViewById(R.id.etAccountNumber);
        mIFSCcode = findViewById(R.id.etIFSC);
        mBranch = findViewById(R.id.etBranch);
        mAddNowBtn = findViewById(R.id.addNowBtn);
        mChangeBankBtn = findViewById(R.id.changeBtn);
        mSelectedBankTxt = findViewById(R.id.tvSelectBank);
        mAddBankAccountLayout = findViewById(R.id.addBankAccountLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        mSelectBank.setOnClickListener(this);
        mChangeBankBtn.setOnClickListener(this);
        mAddNowBtn.setOnClickListener(this);

        mIFSCcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A lookup runs on every change that leaves a valid code in the field, so editing
                // one valid code into another starts a new request each time.
                if (ValidationUtil.isValidIFSC(String.valueOf(s))) {
                    getBranchDetailsThroughIFSC(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 5 matches the one used when the picker is launched in onClick; cancelled
        // results leave the current selection as it is.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            bankId = data.getIntExtra("bank_id", 0);
            String bankName = data.getStringExtra("bank_name");
            this.bankName = bankName;

            // The picker result decides which button is visible: with a bank, "change" shows and
            // "select" is hidden; with none, the label resets and "select" shows.
            if (this.bankName != null) {

                ResUtil.doColorSpanForSecondString(this, "Selected ", bankName, mSelectedBankTxt, R.color.ocean_blue );
                mSelectBank.setVisibility(View.INVISIBLE);
                mChangeBankBtn.setVisibility(View.VISIBLE);

            } else {
                mSelectedBankTxt.setText("Select Bank Details");
                mSelectBank.setVisibility(View.VISIBLE);
                mChangeBankBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.selectBankBtn:
            // Selecting and changing a bank open the same picker screen for a result.
            case R.id.changeBtn:
                Intent intent = new Intent(this, SelectBankActivity.class);
                startActivityForResult(intent, 5);
                break;

            case R.id.addNowBtn:
                updateBankDetails();
                break;
        }
    }

    public void getBranchDetailsThroughIFSC(String ifsc) {

        HttpImp.getIFSCDetails(new RequestCallback<IFSCDetails>() {
            @Override
            public void onNext(IFSCDetails response) {
                Log.i("", "" + response);
                // The IFSC is accepted only when the lookup's bank name equals the picked bank's
                // name, ignoring case. With no bank picked, every lookup goes to the mismatch
                // branch.
                if (bankName != null && bankName.equalsIgnoreCase(response.getBANK())) {
                    // The branch text is built as "BRANCH, DISTRICT, STATE" from the lookup
                    // response.
                    mBranch.setText(response.getBRANCH() + ", " + response.getDISTRICT() + ", " + response.getSTATE());
                } else {
                    Alerts.showAlertDialogOKBtn(AddBankAccountActivity.this, "", "This IFSC code does not belongs to selected Bank");
                    // Clearing the IFSC and branch forces the user to enter a code that belongs to
                    // the picked bank.
                    mIFSCcode.setText("");
                    mBranch.setText("");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", "" + throwable.getMessage());
                mBranch.setText("");
                mIFSCcode.setText("");
                Alerts.showAlertDialogOKBtn(AddBankAccountActivity.this, "", "Invalid IFSC");
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, ifsc);
    }

    private void updateBankDetails() {

        String authToken = UserPref.getInstance(this).getUserAccessToken();
        String email = etAccountEmail.getText().toString();
        String accountName = mAccountName.getText().toString();
        String accountNo = mAccountNumber.getText().toString();
        String ifsc = mIFSCcode.getText().toString();
        String branch = mBranch.getText().toString();


        // Checks run in this order, and only the first failing one shows a toast, so the user
        // fixes one field at a time.
        if (bankName == null || bankName.isEmpty()) {
            Alerts.showToastAtTop(this, "Please select Bank");
        } else if (ValidationUtil.isEmpty(email)) {
            Alerts.showToastAtTop(this, "Please enter email address.");
        } else if (ValidationUtil.isEmpty(accountName)) {
            Alerts.showToastAtTop(this, "Please enter account In Name of");
        } else if (ValidationUtil.isEmpty(accountNo)) {
            Alerts.showToastAtTop(this, "Please enter account number");
        } else if (ValidationUtil.isEmpty(ifsc)) {
            Alerts.showToastAtTop(this, "Please enter IFSC code of branch");
        } else if (!ValidationUtil.isValidIFSC(ifsc)) {
            Alerts.showToastAtTop(this, "Invalid IFSC");
        } else if (ValidationUtil.isEmpty(branch)) {
            Alerts.showToastAtTop(this, "Please enter branch");
        } else {

            CallbackContext<BaseModel2> updateBankDetailsCallback = new CallbackContext<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 response) {
                    Log.i("", "" + response);
                    // Only a successful response shows its message and closes the screen; an
                    // unsuccessful one leaves the form as it is, with no message.
                    if (response.isSuccess()) {

                        Alerts.showToastAtTop(AddBankAccountActivity.this, response.getMessage());
                        finish();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.i("", "" + throwable.getMessage());
                    // When the no-network layout is shown for this error, the form is hidden so
                    // the two do not overlap.
                    if (Alerts.showNoNetworkLayout(AddBankAccountActivity.this, throwable, noNetworkLayout)) {
                        mAddBankAccountLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onComplete(String message) {
                    Log.i("", "" + message);
                }
            };
            // The callback gets this activity as its context before the request is made.
            updateBankDetailsCallback.setContext(AddBankAccountActivity.this);
            // The numeric bank id is sent as a string by joining it to an empty string.
            HttpImp.addBankDetails(updateBankDetailsCallback, authToken, "" + bankId, email, accountName, accountNo, ifsc, branch);
        }
    }

    @Override
    public void tryAgainClick() {
        // Retrying brings the form back and repeats validation before sending the request again,
        // so edits made meanwhile are picked up.
        mAddBankAccountLayout.setVisibility(View.VISIBLE);
        updateBankDetails();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_add_bank_account;
    }
}
