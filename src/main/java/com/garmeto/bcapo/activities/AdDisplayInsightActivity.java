/*
 * Shows the insight details for one past advertisement, read from a serializable object in the
 * launching intent's "ad_history_bundle" extra. The object is bound to the layout, and a few text
 * fields and colours are set by hand: course or job list, campaign title and status colour.
 * Tapping the campaign lead view opens the lead list for this ad, passing its id and name. If the
 * bundle is missing, the screen backs out at once.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garmeto.backend.model.AdvertisementHistoryResponse;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.databinding.ActivityAdDisplayInsightBinding;

public class AdDisplayInsightActivity extends AppCompatActivity implements View.OnClickListener {


    private AdvertisementHistoryResponse.DataBean dataBean;
    private ActivityAdDisplayInsightBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and returns a binding object whose generated fields
        // give direct access to the views used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ad_display_insight);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setListners();
        // Without the bundle the screen has nothing to show, so it calls back handling right away.
        if (getIntent().getBundleExtra("ad_history_bundle") != null) {
            dataBean = (AdvertisementHistoryResponse.DataBean) getIntent().getBundleExtra("ad_history_bundle").getSerializable("ad_history_data");
            // A bundle whose "ad_history_data" entry is missing leaves dataBean null, so nothing
            // is bound but the listeners stay registered.
            if (dataBean != null) {
                setData();
            }
        } else {
            onBackPressed();
        }
    }

    private void setListners() {
        binding.tvCampaignLead.setOnClickListener(this);
        binding.createNewAd.setOnClickListener(this);
    }


    private void setData() {
        binding.setData(dataBean);
        // Class ids take priority; the job list is shown only when there are no class ids, and
        // with neither the course text is left as the layout sets it.
        if (dataBean.getClass_ids() != null && dataBean.getClass_ids().size() > 0) {
            StringBuilder class_ids = new StringBuilder();
            for (int i = 0; i < dataBean.getClass_ids().size(); i++) {
                // A separator is added only once the builder already holds text. Example: ids [3,
                // 7, 9] become "3, 7, 9".
                class_ids.append(((class_ids.toString().length() < 1) ? "" : ", ") + dataBean.getClass_ids().get(i));
            }
            binding.tvCorces.setText(class_ids.toString());
        } else if (dataBean.getJobs() != null && dataBean.getJobs().size() > 0) {
            StringBuilder class_ids = new StringBuilder();
            for (int i = 0; i < dataBean.getJobs().size(); i++) {
                class_ids.append(((class_ids.toString().length() < 1) ? "" : ", ") + dataBean.getJobs().get(i));
            }
            binding.tvCorces.setText(class_ids.toString());
        }

        // The duration is shown with a capital first letter and the rest in lower case. Example:
        // "MONTHLY" becomes "Monthly Campaign", prefixed with "Admission Announcement : " for
        // SCHOOL_ADMISSION ads.
        if (dataBean.getAd_type().equalsIgnoreCase("SCHOOL_ADMISSION")) {
            binding.tvAdmissionAnnouncement.setText(
                    "Admission Announcement : " +
                            dataBean.getDuration().substring(0, 1).toUpperCase()
                            + dataBean.getDuration().substring(1).toLowerCase() + " Campaign");
        } else {
            binding.tvAdmissionAnnouncement.setText(dataBean.getDuration().substring(0, 1).toUpperCase() + dataBean.getDuration().substring(1).toLowerCase() + " Campaign");
        }

        // Any status other than "Stopped", in any letter case, gets the perrywinkle colour.
        if (dataBean.getStatus().equalsIgnoreCase("Stopped")) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.dark_red));
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.perrywinkle));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCampaignLead:
                // The guard covers the case where the bundle arrived but held no ad, so no lead
                // screen opens without an id.
                if (dataBean != null) {
                    Intent i = new Intent(AdDisplayInsightActivity.this, CampaignLeadActivity.class);
                    // Id and name are sent as strings via String.valueOf, so a null name arrives
                    // as the text "null".
                    i.putExtra("ad_id", String.valueOf(dataBean.getId()));
                    i.putExtra("ad_title", String.valueOf(dataBean.getName()));
                    startActivity(i);
                }
                break;
        }
    }
}
