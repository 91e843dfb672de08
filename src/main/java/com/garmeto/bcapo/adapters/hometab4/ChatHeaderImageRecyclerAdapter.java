/*
 * Shows one circular profile image per URL string in a RecyclerView, each row using the chat
 * header item layout. A non-null URL is passed through Util.getManagedUrl and loaded with
 * GlideUtil, with the profile placeholder as fallback. A null URL shows the placeholder directly.
 * updateData replaces the backing list and redraws every row.
 */
package com.garmeto.bcapo.adapters.hometab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChatHeaderImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * One image URL per row, and may contain nulls; getItemCount reads its size, so it must not be
     * null once the adapter is attached.
     */
    private ArrayList<String> data;
    private Context mContext;

    public ChatHeaderImageRecyclerAdapter(Context mContext, ArrayList<String> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_header_list_item, parent, false);
        return new HeaderImageView(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderImageView holderView = (HeaderImageView) holder;


        String imgURL = data.get(position);

        // The else branch matters because RecyclerView reuses holders: without it, a recycled row
        // with a null URL would keep the previous row's picture.
        if (imgURL != null) {
            GlideUtil.loadImage(mContext, holderView.circleImageView, Util.getManagedUrl(imgURL), R.drawable.profile_image);
        } else {
            holderView.circleImageView.setImageResource(R.drawable.profile_image);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class HeaderImageView extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        public HeaderImageView(View itemView) {
            super(itemView);

            circleImageView = (CircleImageView) itemView.findViewById(R.id.userCircularImage);
        }
    }

    /**
     * The currently held list is emptied in place before the reference is swapped, so tmpData must
     * be a different list object; passing the same instance back leaves the adapter with zero
     * rows.
     */
    public void updateData(ArrayList<String> tmpData) {
        if (data != null) {
            data.clear();
        }
        this.data = tmpData;
        notifyDataSetChanged();
    }
}
