/*
 * Lists past advertisement campaigns in a RecyclerView, binding each response entry to a
 * data-bound row. Binding fills the targeted classes or jobs, a capitalized campaign label and a
 * status color. It also wires the leads and insights links to open CampaignLeadActivity or
 * AdDisplayInsightActivity for the tapped ad. The adapter reads the caller's list directly, so the
 * caller owns it and must notify the adapter after changing it.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.AdvertisementHistoryResponse;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.AdDisplayInsightActivity;
import com.garmeto.bcapo.activities.CampaignLeadActivity;
import com.garmeto.bcapo.databinding.ItemAdHistoryListLayoutBinding;

import java.util.List;

public class AdvertisementHistoryListAdapter extends RecyclerView.Adapter<AdvertisementHistoryListAdapter.MyViewHolder> {

    List<AdvertisementHistoryResponse.DataBean> details;
    Context mContext;
    private OnItemClickListner listner;

    public AdvertisementHistoryListAdapter(Context context, List<AdvertisementHistoryResponse.DataBean> details, OnItemClickListner listner) {
        this.details = details;
        this.mContext = context;
        this.listner = listner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating through DataBindingUtil gives access to the row's views through its generated
        // binding instead of findViewById lookups.
        ItemAdHistoryListLayoutBinding itemAdHistoryListLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_ad_history_list_layout, viewGroup, false);
        return new MyViewHolder(itemAdHistoryListLayoutBinding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        // setData lets the layout's own expressions fill their fields before the code below sets
        // the computed ones.
        holder.binding.setData(details.get(i));

        // Class ids take precedence and jobs are used only when there are no class ids. If both
        // are null or empty, tvCorces is cleared.
        if (details.get(i).getClass_ids() != null && details.get(i).getClass_ids().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < details.get(i).getClass_ids().size(); j++) {

                // A separator is added only once the builder holds text, so ids 5 and 7 become "5,
                // 7" with no leading comma.
                builder.append(builder.toString().length() < 1 ? "" : ", ").append(details.get(i).getClass_ids().get(j));
            }
            holder.binding.tvCorces.setText(builder.toString());
        } else if (details.get(i).getJobs() != null && details.get(i).getJobs().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < details.get(i).getJobs().size(); j++) {

                builder.append(builder.toString().length() < 1 ? "" : ", ").append(details.get(i).getJobs().get(j));
            }
            holder.binding.tvCorces.setText(builder.toString());
        } else {
            holder.binding.tvCorces.setText("");
        }

        // The duration is shown with its first letter in upper case and the rest in lower case, so
        // WEEKLY becomes "Weekly Campaign", and SCHOOL_ADMISSION ads get an Admission Announcement
        // prefix. ad_type must be non-null, and duration must be non-empty or substring throws.
        if (details.get(i).getAd_type().equalsIgnoreCase("SCHOOL_ADMISSION")) {
            holder.binding.tvAdmissionAnnouncement.setText("Admission Announcement : " + details.get(i).getDuration().substring(0, 1).toUpperCase() + details.get(i).getDuration().substring(1).toLowerCase() + " Campaign");
        } else {
            holder.binding.tvAdmissionAnnouncement.setText(details.get(i).getDuration().substring(0, 1).toUpperCase() + details.get(i).getDuration().substring(1).toLowerCase() + " Campaign");
        }

        // Stopped, in any letter case, gives dark_red status text on a dull background; every
        // other status sets both colors back, so a recycled row does not keep the stopped look.
        if (details.get(i).getStatus().equalsIgnoreCase("Stopped")) {
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
            holder.binding.llMain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_dull_white));
        } else {
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.perrywinkle));
            holder.binding.llMain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        holder.binding.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.binding.tvReceipts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        holder.binding.tvLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click reads the holder's current adapter position rather than the bound
                // index, because rows can move after binding. NO_POSITION means the row is being
                // removed or is not yet laid out, so the click is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mContext, CampaignLeadActivity.class);
                // Both values are sent as strings, under ad_id and ad_title.
                intent.putExtra("ad_id", String.valueOf(details.get(holder.getAdapterPosition()).getId()));
                intent.putExtra("ad_title", String.valueOf(details.get(holder.getAdapterPosition()).getName()));
                mContext.startActivity(intent);

            }
        });

        holder.binding.tvInsights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mContext, AdDisplayInsightActivity.class);
                Bundle bundle = new Bundle();
                // The whole entry travels as a Serializable inside a nested bundle stored under
                // ad_history_bundle.
                bundle.putSerializable("ad_history_data", details.get(holder.getAdapterPosition()));
                intent.putExtra("ad_history_bundle", bundle);
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return details.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAdHistoryListLayoutBinding binding;

        public MyViewHolder(ItemAdHistoryListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


    /**
     * Callback for a row click, carrying the clicked entry and its position.
     */
    public interface OnItemClickListner {
        void onClick(AdvertisementHistoryResponse.DataBean dataBean, int position);
    }

}
