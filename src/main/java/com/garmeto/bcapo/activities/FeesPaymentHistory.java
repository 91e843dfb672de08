/*
 * Lists the user's fee payment history, fetched once in onCreate and again on retry. The
 * "payment_success" intent extra decides where back navigation goes: to the home screen when true,
 * otherwise a normal finish. The request also receives a flag that is true when a non-empty
 * child_id extra is present.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseFeesPaymentHistory;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment.PaymentHistoryAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class FeesPaymentHistory extends BaseActivity implements NoNetworkLayout.NoNetworkListener{

    private RecyclerView recyclerView;
    private PaymentHistoryAdapter adapter;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Read once from the intent in onCreate. Both the toolbar back view and the system back key
     * check it.
     */
    private boolean isPaymentSuccess = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Payment History");
        isPaymentSuccess = getIntent().getBooleanExtra("payment_success", false);

        recyclerView = findViewById(R.id.historyRecycler);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // A vertical layout with reverseLayout set to true, so items appear in the opposite order
        // to the adapter. Stack-from-end is set as well.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,true);
        linearLayoutManager.setStackFromEnd(true);

        adapter = new PaymentHistoryAdapter(this, new ArrayList<ParseFeesPaymentHistory.DataBean>());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        // Mirrors onBackPressed so the toolbar back arrow and the system back key behave the same
        // way.
        getToolbar().getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPaymentSuccess){
                    openHome();
                }else{
                    finish();
                }
            }
        });

        GetFeesPaymentHistory();
    }

    /**
     * Requests the history with the access token. Both onCreate and tryAgainClick call it.
     */
    public void GetFeesPaymentHistory() {

        CallbackContext<ParseFeesPaymentHistory> callback = new CallbackContext<ParseFeesPaymentHistory>() {
            @Override
            public void onError(Throwable t) {

                // Hides the list when Alerts.showNoNetworkLayout returns true, and tryAgainClick
                // shows it again.
                if(Alerts.showNoNetworkLayout(FeesPaymentHistory.this, t, noNetworkLayout)){
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(ParseFeesPaymentHistory parseFeesPaymentHistory) {

                Log.i("",""+parseFeesPaymentHistory);
                // An unsuccessful response leaves the current list untouched.
                if (parseFeesPaymentHistory.isSuccess()) {

                    adapter.updateData(parseFeesPaymentHistory.getData());
                }

            }

            @Override
            public void onComplete(String msg) {
                Log.i("",""+msg);
            }
        };
        callback.setContext(this);
        // The last argument is true only when a non-empty "child_id" extra was passed. Both null
        // and "" give false.
        HttpImp.getFeesPaymentHistory(callback, UserPref.getInstance(this).getUserAccessToken(), !TextUtils.isEmpty(getIntent().getStringExtra("child_id")));
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_fees_payment_history;
    }

    @Override
    public void onBackPressed() {
        if(isPaymentSuccess){
            openHome();
        }else{
            super.onBackPressed();
        }
    }

    public void openHome(){
        // Opens the home screen with the "fees_payment" tag and a true flag instead of returning
        // to the previous screen.
        IntentUtil.openHome(this,"fees_payment", true);
    }

    @Override
    public void tryAgainClick() {
        recyclerView.setVisibility(View.VISIBLE);
        GetFeesPaymentHistory();
    }
}
