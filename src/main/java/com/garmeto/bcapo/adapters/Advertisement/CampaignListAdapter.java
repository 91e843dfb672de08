/*
 * Lists campaign entries in a RecyclerView, binding each to a data-bound row and loading its
 * profile image. The list is read directly from the caller, so changes to it show only after the
 * adapter is notified.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.CampaignResponse;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.databinding.ItemAdCampaignListLayoutBinding;
import com.garmeto.util.GlideUtil;

import java.util.List;

public class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.MyViewHolder> {

    List<CampaignResponse.DataBean> details;
    Context mContext;
    private OnItemClickListner listner;

    public CampaignListAdapter(Context context, List<CampaignResponse.DataBean> details, OnItemClickListner listner) {
        this.details = details;
        this.mContext = context;
        this.listner = listner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The generated binding gives typed access to friendImage and llMain.
        ItemAdCampaignListLayoutBinding itemAdHistoryListLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_ad_campaign_list_layout, viewGroup, false);
        return new MyViewHolder(itemAdHistoryListLayoutBinding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        // The layout's binding expressions fill the text fields from the entry.
        holder.binding.setData(details.get(i));

        // An image is loaded only when the profile image and its URL are present. profile_image is
        // the placeholder, and otherwise the view is reset to it.
        if (details.get(i).getProfile_image() != null && !TextUtils.isEmpty(details.get(i).getProfile_image().getUrl())) {

            GlideUtil.loadImage(mContext, holder.binding.friendImage, Util.getManagedUrl(details.get(i).getProfile_image().getUrl()), R.drawable.profile_image);
        } else {
            // The empty URL still goes through GlideUtil, so a recycled row does not keep the last
            // entry's photo.
            GlideUtil.loadImage(mContext, holder.binding.friendImage, "", R.drawable.profile_image);
        }

        holder.binding.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which the constructor stores without copying.
        return details.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAdCampaignListLayoutBinding binding;

        public MyViewHolder(ItemAdCampaignListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


    public interface OnItemClickListner {
        /**
         * Click callback carrying the entry and its position.
         */
        void onClick(CampaignResponse.DataBean dataBean, int position);
    }

}
