/*
 * Shows the user's saved bank accounts and lets them add one, up to three, or open the fee payment
 * history. getListOfBanks fetches the list with the stored access token and, on success, updates
 * both the count text and the adapter. It runs from onCreate, again on every onResume, after the
 * adapter reports a removal, and from the no-network retry. bankCount is shared between that
 * callback and the add button, so the limit check uses whatever the last successful response said.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.BankDetailsAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class BankAccountDetailsActivity extends BaseActivity implements BankDetailsAdapter.onBankDetailsRemovedListener, NoNetworkLayout.NoNetworkListener {

    private TextView mAddedBankCount;
    private RecyclerView recyclerView;
    private Button mFeeHistoryBtn;
    private Button mAddBankAccountBtn;
    private BankDetailsAdapter adapter;
    private NestedScrollView mBankDetailsLayout;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Number of accounts from the latest successful fetch. It stays 0 until the first response
     * arrives, so an early tap on the add button is never blocked by the limit.
     */
    private int bankCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Bank Account Details");
        mAddedBankCount = findViewById(R.id.tvAddedBankCount);
        recyclerView = findViewById(R.id.bankDetailsRecycler);
        mAddBankAccountBtn = findViewById(R.id.addBankAccountBtn);
        mFeeHistoryBtn = findViewById(R.id.feeHistory);
        mBankDetailsLayout = findViewById(R.id.bankDetailsLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BankDetailsAdapter(this, new ArrayList<>());
        adapter.setBankDetailsRemovedListener(this);
        recyclerView.setAdapter(adapter);

        getListOfBanks();

        mAddBankAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 accounts returned, the dialog appears and no add screen opens; with 2,
                // the add screen opens.
                if (bankCount >= 3) {
                    Alerts.showAlertDialogOKBtn(BankAccountDetailsActivity.this, "", "You can add max 3 accounts only, Remove one to add another.");
                } else {
                    IntentUtil.openAddBankAccountDetails(BankAccountDetailsActivity.this);
                }
            }
        });

        mFeeHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openSchoolFeesPaymentList(BankAccountDetailsActivity.this);
            }
        });

    }

    public void getListOfBanks() {
        CallbackContext<BankListDetails> cb = new CallbackContext<BankListDetails>() {
            @Override
            public void onNext(BankListDetails bankListDetails) {
                Log.i("", "" + bankListDetails);
                if (bankListDetails.isSuccess()) {
                    // The count is the size of the returned data list; for example, 2 entries
                    // gives "You have added 2 of 3 accounts".
                    bankCount = bankListDetails.getData().size();
                    if (bankCount > 0) {
                        mAddedBankCount.setText("You have added " + bankCount + " of 3 accounts");
                    } else {
                        mAddedBankCount.setText("You dont have any accounts added.");
                    }
                    // The adapter gets the fresh list. A response with isSuccess false leaves both
                    // the text and the list as they were.
                    adapter.updateData(bankListDetails.getData(), "");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // Hide the details while the no-network layout is shown
                if (Alerts.showNoNetworkLayout(BankAccountDetailsActivity.this, e, noNetworkLayout)) {
                    mBankDetailsLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onComplete(String resp) {
                Log.i("", "" + resp);
            }
        };
        // Binds the callback to this activity before the request is issued.
        cb.setContext(this);
        HttpImp.getListOfBanksAdded(cb, UserPref.getInstance(this).getUserAccessToken());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also follows onCreate, so coming back from the add-account screen requests the
        // list again and refreshes the count.
        getListOfBanks();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_bank_account_details;
    }

    @Override
    public void BankDetailsRemoveStatus(boolean isRemoved) {
        // Only a true flag refetches; false leaves the list and count unchanged.
        if (isRemoved) {
            getListOfBanks();
        }
    }

    @Override
    public void tryAgainClick() {
        // Restores the details that onError hid before retrying; if the retry fails again, onError
        // may hide them once more.
        mBankDetailsLayout.setVisibility(View.VISIBLE);
        getListOfBanks();
    }
}
