/*
 * Binds a list of users who have seen a flyout to rows with a profile picture and a name, with no
 * click handling. The list is held by reference and getItemCount reads its size directly. Each
 * bind reads the entry at the given position and checks getSeen() before touching its fields.
 */
package com.garmeto.bcapo.adapters.flyout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garmeto.backend.model.flyout.FlyoutUserDTO;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.databinding.ItemSeenListLayoutBinding;
import com.garmeto.util.GlideUtil;

import java.util.ArrayList;

public class SeenListAdapter extends RecyclerView.Adapter<SeenListAdapter.MyViewHolder> {


    Context mContext;
    /**
     * Entries whose getSeen() is null still produce a row, shown with an empty name and the
     * empty-URL image call below.
     */
    ArrayList<FlyoutUserDTO.SeenUsersDTO> seenList;

    /**
     * Constructor of SeenListAdapter
     */
    public SeenListAdapter(Context mContext, ArrayList<FlyoutUserDTO.SeenUsersDTO> seenList) {
        this.seenList = seenList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSeenListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_seen_list_layout, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        /**
         * load seen user image
         */

        if (seenList.get(position).getSeen() != null && seenList.get(position).getSeen().getSeen_profile_image() != null && !TextUtils.isEmpty(seenList.get(position).getSeen().getSeen_profile_image().getUrl())) {
            // The seen user's URL is used only when getSeen(), its image object and a non-empty
            // URL are all present, and it is passed through Util.getManagedUrl.
            GlideUtil.loadImage(mContext, holder.binding.userProfileImage, Util.getManagedUrl(seenList.get(position).getSeen().getSeen_profile_image().getUrl()), R.drawable.profile_image);
        } else {
            // loadImage is still called, with an empty URL, so every bind makes a load request for
            // this view, not just rows that have a URL.
            GlideUtil.loadImage(mContext, holder.binding.userProfileImage,
                    "", R.drawable.profile_image);
        }
        // The name is set when getSeen() is present, and cleared otherwise.
        if (seenList.get(position).getSeen() != null) {
            holder.binding.userProfileName.setText(seenList.get(position).getSeen().getSeen_name());
        } else {
            holder.binding.userProfileName.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return seenList.size();
    }


    /**
     * Keeps the row's generated binding so onBindViewHolder can reach its views without lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemSeenListLayoutBinding binding;

        public MyViewHolder(ItemSeenListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
