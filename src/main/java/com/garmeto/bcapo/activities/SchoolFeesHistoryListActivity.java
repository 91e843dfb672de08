/*
 * Loads the signed-in user's school fee payment history with the stored access token and shows it
 * in a vertical list. onCreate wires the back button and starts getAdHistoryList. The request is
 * asynchronous, and its callback builds the adapter only when the response reports success and
 * carries a non-null data list. On failure the no-network layout may take the list's place.
 */
package com.garmeto.bcapo.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.AdvertisementHistoryResponse;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseFeesPaymentHistory;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.AdvertisementHistoryListAdapter;
import com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment.PaymentHistoryAdapter;
import com.garmeto.bcapo.databinding.ActivitySchoolFeesHistoryListBinding;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

/**
 * The click callback comes from the advertisement history adapter's listener interface, and its
 * body here is empty.
 */
public class SchoolFeesHistoryListActivity extends AppCompatActivity implements AdvertisementHistoryListAdapter.OnItemClickListner {
    private ActivitySchoolFeesHistoryListBinding binding;
    private PaymentHistoryAdapter adapter;
    /**
     * Starts as an empty list in onCreate and is then overwritten by the response's data before
     * setAdapter reads it.
     */
    private ArrayList<ParseFeesPaymentHistory.DataBean> advertisementList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_fees_history_list);
        advertisementList = new ArrayList<>();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getAdHistoryList();
    }
    public void getAdHistoryList() {
        CallbackContext<ParseFeesPaymentHistory> callback = new CallbackContext<ParseFeesPaymentHistory>() {
            @Override
            public void onNext(ParseFeesPaymentHistory vp) {
                Log.i("", "");
                if (vp.isSuccess()) {
                    // The field is swapped for the response's own list rather than filled, so the
                    // adapter shows exactly the returned rows.
                    advertisementList = vp.getData();
                    if (advertisementList != null) {
                        setAdapter();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());

                // showNoNetworkLayout reports whether it showed the error layout; only then is the
                // recycler hidden so that the layout appears in its place.
                if (Alerts.showNoNetworkLayout(SchoolFeesHistoryListActivity.this, e, binding.noNetworkLayout)) {
                    binding.rvHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        // The callback gets this activity as its context before the request is sent.
        callback.setContext(this);
        UserPref up = UserPref.getInstance(this);
        String auth_key = up.getUserAccessToken();
        HttpImp.getSchoolFeesPaymentList(callback, auth_key);
    }

    /**
     * Each call creates a new layout manager and adapter, so a repeated successful load rebuilds
     * the list instead of updating it.
     */
    private void setAdapter() {
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentHistoryAdapter(SchoolFeesHistoryListActivity.this, advertisementList);
        binding.rvHistory.setAdapter(adapter);
    }

    @Override
    public void onClick(AdvertisementHistoryResponse.DataBean data, int position) {

    }
}
