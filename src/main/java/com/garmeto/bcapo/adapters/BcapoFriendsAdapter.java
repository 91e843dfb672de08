/*
 * Shows the names of invited friends, reusing the contacts row layout with its select indicator
 * hidden. updateData replaces the list and redraws every row.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.InvitedBcapoFriends;
import com.garmeto.bcapo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BcapoFriendsAdapter extends RecyclerView.Adapter  {

    private Context context;
    ArrayList<InvitedBcapoFriends.DataBean> data;

    public BcapoFriendsAdapter(Context context, ArrayList<InvitedBcapoFriends.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.contacts_layout, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder viewHolder = (MyViewHolder) holder;

        // Only the name is bound for each row.
        if(data != null)
        {
            final InvitedBcapoFriends.DataBean dataBean = data.get(position);
            viewHolder.mContactName.setText(dataBean.getName());

        }
    }

    @Override
    public int getItemCount() {
        // The size comes from the list set by the constructor or by updateData.
        return data.size();
    }

    public void updateData(ArrayList<InvitedBcapoFriends.DataBean> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mContactImg;
        private TextView mContactName;
        private ImageView mSelectContact;

        public MyViewHolder(View view) {
            super(view);

            mContactImg = view.findViewById(R.id.contactImg);
            mContactName = view.findViewById(R.id.contactName);
            mSelectContact=view.findViewById(R.id.selectContact);
            // The tick is hidden, so rows here cannot be marked as selected.
            mSelectContact.setVisibility(View.INVISIBLE);
        }
    }
}
