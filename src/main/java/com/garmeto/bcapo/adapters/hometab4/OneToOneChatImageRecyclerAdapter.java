/*
 * Shows one circular profile image per chatroom member, using the chat header item layout. A
 * member whose user_details has a profile_image gets its URL loaded through Util.getManagedUrl and
 * GlideUtil, with a placeholder. Otherwise the placeholder is set directly, which also clears a
 * recycled holder's old image. updateData empties the old list in place, then swaps in the new one
 * and redraws.
 */
package com.garmeto.bcapo.adapters.hometab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.chat.RenderingChatroom;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OneToOneChatImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<RenderingChatroom.DataBean.ChatroomMembersBean> data;
    private Context mContext;

    public OneToOneChatImageRecyclerAdapter(Context mContext, ArrayList<RenderingChatroom.DataBean.ChatroomMembersBean> data) {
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


        // user_details must be non-null for every member; only profile_image is checked, and its
        // URL may still be null when it reaches getManagedUrl.
        if (data.get(position).getUser_details().getProfile_image() != null) {
            GlideUtil.loadImage(mContext, holderView.circleImageView,
                    Util.getManagedUrl(data.get(position).getUser_details().getProfile_image().getUrl()),
                    R.drawable.profile_image
            );
        } else {
            // Setting the placeholder here, rather than leaving the view alone, stops a recycled
            // holder from showing another member's picture.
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
     * The held list is cleared first, so tmpData must be a different instance or the adapter shows
     * no members.
     */
    public void updateData(ArrayList<RenderingChatroom.DataBean.ChatroomMembersBean> tmpData) {
        if (data != null) {
            data.clear();
        }
        this.data = tmpData;
        notifyDataSetChanged();
    }
}
