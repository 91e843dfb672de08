/*
 * Shows the leads for one advertisement campaign. onCreate reads the ad id and title from intent
 * extras, wires the back button, and requests the campaign list for that ad with the stored access
 * token. A successful, non-empty response builds the adapter and shows the list. An unsuccessful
 * response, an empty or null list, or an error all show the empty message and hide the list
 * instead. It extends AppCompatActivity directly and uses data binding, so it has none of the
 * toolbar handling in BaseActivity.
 */
package com.garmeto.bcapo.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.garmeto.backend.model.CampaignResponse;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.CampaignListAdapter;
import com.garmeto.bcapo.databinding.ActivityCampaignLeadBinding;
import com.garmeto.util.UserPref;

import java.util.ArrayList;
import java.util.List;

public class CampaignLeadActivity extends AppCompatActivity implements CampaignListAdapter.OnItemClickListner {

    private ActivityCampaignLeadBinding binding;
    private List<CampaignResponse.DataBean> campaignList;
    private CampaignListAdapter adapter;
    /**
     * Ad id sent with the request; it stays empty when the intent has no ad_id extra.
     */
    private String adId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_lead);

        campaignList = new ArrayList<>();
        if (getIntent().getStringExtra("ad_id") != null)
        adId = getIntent().getStringExtra("ad_id");
        if (getIntent().getStringExtra("ad_title") != null)
        binding.tvTotalCount.setText(getIntent().getStringExtra("ad_title"));

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getAdCampaignList();
    }

    private void getAdCampaignList() {
        CallbackContext<CampaignResponse> cb = new CallbackContext<CampaignResponse>() {
            @Override
            public void onNext(CampaignResponse response) {
                Log.i("", "");
                if (response.isSuccess()) {
                    // The response list replaces the field, so setAdapter builds from it.
                    campaignList = response.getData();
                    if (campaignList != null && campaignList.size() > 0){
                        setAdapter();
                    } else {
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                        binding.rvLeads.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                    binding.rvLeads.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                binding.tvEmpty.setVisibility(View.VISIBLE);
                binding.rvLeads.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String resp) {
                Log.i("", "" + resp);
            }
        };
        cb.setContext(this);
        HttpImp.getCampaignList(cb, UserPref.getInstance(this).getUserAccessToken(), adId);
    }

    private void setAdapter() {
        binding.rvLeads.setVisibility(View.VISIBLE);
        // Runs once per successful fetch. It creates a fresh layout manager and adapter over the
        // current campaignList, passing this activity as the click listener.
        binding.rvLeads.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CampaignListAdapter(this, campaignList, this);
        binding.rvLeads.setAdapter(adapter);
    }


    @Override
    public void onClick(CampaignResponse.DataBean dataBean, int pos) {

    }
}
