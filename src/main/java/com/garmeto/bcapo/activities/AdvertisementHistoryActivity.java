/*
 * Loads the signed-in user's advertisement history once, when the screen is created, and shows it
 * in a list through data binding. A successful response sets a "Total N Published" count and
 * builds the list adapter, and a network error can swap the list for the no-network layout. The
 * back control goes through onBackPressed.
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
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.AdvertisementHistoryListAdapter;
import com.garmeto.bcapo.databinding.ActivityAdvertisementHistoryBinding;
import com.garmeto.util.UserPref;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementHistoryActivity extends AppCompatActivity implements AdvertisementHistoryListAdapter.OnItemClickListner {

    private ActivityAdvertisementHistoryBinding binding;
    private List<AdvertisementHistoryResponse.DataBean> advertisementList;
    private AdvertisementHistoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advertisement_history);


        advertisementList = new ArrayList<>();

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getAdHistoryList();
    }

    /**
     * Fetches the history with the stored access token; each outcome updates the bound views
     * inside the callback.
     */
    public void getAdHistoryList() {
        CallbackContext<AdvertisementHistoryResponse> callbackContext = new CallbackContext<AdvertisementHistoryResponse>() {

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // The list is hidden only when Alerts reports that it showed the no-network
                // layout.
                if (Alerts.showNoNetworkLayout(AdvertisementHistoryActivity.this, e, binding.noNetworkLayout)) {
                    binding.rvHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(AdvertisementHistoryResponse model) {
                Log.i("", "");
                if (model.isSuccess()) {
                    advertisementList = model.getData();
                    // When the data is null the count text keeps its layout value, but setAdapter
                    // still runs with the null list.
                    if (advertisementList != null) {
                        binding.tvTotalCount.setText("Total " + advertisementList.size() + " Published");
                    }

                    setAdapter();
                }
            }

            @Override
            public void onComplete(String responseString) {
                Log.i("", "" + responseString);
            }
        };
        callbackContext.setContext(this);
        HttpImp.getAdHistoryList(callbackContext, UserPref.getInstance(this).getUserAccessToken());
    }

    /**
     * Creates a new layout manager and adapter on every call, so each successful response replaces
     * the whole list.
     */
    private void setAdapter() {
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdvertisementHistoryListAdapter(this, advertisementList, this);
        binding.rvHistory.setAdapter(adapter);
    }

    /**
     * Item clicks from the adapter are received here and ignored, whatever flag is passed.
     */
    @Override
    public void onClick(AdvertisementHistoryResponse.DataBean dataBean, int flag) {

    }
}
