/*
 * Binds a list of friend flyout entries to rows that show the friend's profile picture, first name
 * and a seen or unseen style, and passes row taps to the caller. The caller supplies the list and
 * an OnItemClickListner. onCreateViewHolder inflates a data-bound row, onBindViewHolder fills it
 * from the entry at that position, and getItemCount reads the same list. The list is kept by
 * reference, so changes the caller makes to it only show after a notify call.
 */
package com.garmeto.bcapo.adapters.flyout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.flyout.FriendFlyoutsResponse;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.databinding.ItemFriendsFlyoutsListLayoutBinding;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class FriendsFlyoutsListAdapter extends RecyclerView.Adapter<FriendsFlyoutsListAdapter.MyViewHolder> {


    Context mContext;
    /**
     * An entry's getFriend_user() may be null; each branch in onBindViewHolder checks it before
     * reading the image, name or seen state.
     */
    ArrayList<FriendFlyoutsResponse.DataDTO> flyoutList;
    private OnItemClickListner listner;


    /**
     * Constructor of the flyoutList List Adapter
     */

    public FriendsFlyoutsListAdapter(Context mContext, ArrayList<FriendFlyoutsResponse.DataDTO> flyoutList, OnItemClickListner listner) {
        this.flyoutList = flyoutList;
        this.mContext = mContext;
        this.listner = listner;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout params from the XML apply.
        ItemFriendsFlyoutsListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_friends_flyouts_list_layout, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        /**
         * Profile image
         */
        if (flyoutList.get(position).getFriend_user() != null && flyoutList.get(position).getFriend_user().getProfile_image() != null
                && !TextUtils.isEmpty(flyoutList.get(position).getFriend_user().getProfile_image().getUrl())) {
            // The friend's own image is used only when the friend, its profile image and a
            // non-empty URL are all present; the URL goes through Util.getManagedUrl first.
            GlideUtil.loadImage(mContext, holder.binding.userProfileImage, Util.getManagedUrl(flyoutList.get(position).getFriend_user().getProfile_image().getUrl()), R.drawable.profile_image);
        } else {
            // Otherwise the row falls back to the profile image stored in UserPref.
            GlideUtil.loadImage(mContext, holder.binding.userProfileImage, Util.getManagedUrl(UserPref.getInstance(mContext).getProfile_image()), R.drawable.profile_image);

        }
        if (flyoutList.get(position).getFriend_user() != null && !TextUtils.isEmpty(flyoutList.get(position).getFriend_user().getName())) {
            // Only the text before the first space is shown, so "Ann Lee" becomes "Ann"; a name
            // that starts with a space yields an empty first part and so an empty label.
            holder.binding.tvName.setText(flyoutList.get(position).getFriend_user().getName().split(" ")[0]);
        } else {
            // Cleared explicitly because holders are reused, so a row without a name would
            // otherwise keep the previous row's text.
            holder.binding.tvName.setText("");
        }
        // Seen friends get the grey ring and a black name; unseen ones, and rows with no friend,
        // get circle_background and an ocean_blue name. Each branch sets both the background and
        // the colour, so a reused holder never keeps the other style.
        if (flyoutList.get(position).getFriend_user() != null && flyoutList.get(position).getFriend_user().isIs_seen()) {
            holder.binding.flImageBack.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_background_grey));
            holder.binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.ocean_blue));
            holder.binding.flImageBack.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_background));

        }

        /**
         * on item click
         */
        holder.binding.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because the bound position can be stale after
                // inserts, removals or moves. NO_POSITION means the holder no longer has an item,
                // so the tap is dropped.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listner.onClick(flyoutList.get(clickedPosition), clickedPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return flyoutList.size();
    }


    /**
     * Implemented by the caller; it receives the tapped entry and its current adapter position.
     */
    public interface OnItemClickListner {
        /**
         * get's called when user click on image
         */
        void onClick(FriendFlyoutsResponse.DataDTO friendFlyoutsResponse, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemFriendsFlyoutsListLayoutBinding binding;

        public MyViewHolder(ItemFriendsFlyoutsListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
