/*
 * Shows the messages of a rendered chatroom, choosing the right or left layout by comparing each
 * message's user_id with the logged-in user's id from UserPref. Both row types show an HH:mm time,
 * the text from getMessageX, and the sender's profile image from user_details, loaded through
 * GlideUtil with a placeholder. updateData and clearPreviousData empty the held list in place;
 * updateData then swaps in the new list and redraws.
 */
package com.garmeto.bcapo.adapters.hometab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.chat.RenderingChatroom;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int VIEW_TYPE_YOURS = 1;
    private static final int VIEW_TYPE_FRIENDS = 2;

    private ArrayList<RenderingChatroom.DataBean.ChatroomMessagesBean> data;
    private Context mContext;
    private LayoutInflater inflater;

    public ChatRecyclerAdapter(Context mContext, ArrayList<RenderingChatroom.DataBean.ChatroomMessagesBean> data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {

        // String.valueOf lets a numeric user_id be compared as text: user_id 42 and a stored id
        // "42" give VIEW_TYPE_YOURS. If the stored id is null, equalsIgnoreCase returns false and
        // the row is a friend's.
        String isReceiver = String.valueOf(data.get(position).getUser_id());
        String myuserID = UserPref.getInstance(mContext).getUserId();

        if (isReceiver.equalsIgnoreCase(myuserID)) {
            return VIEW_TYPE_YOURS;
        } else {
            return VIEW_TYPE_FRIENDS;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // getItemViewType only ever returns these two codes, so holder is always assigned before
        // it is returned.
        switch (viewType) {
            case VIEW_TYPE_YOURS:
                View view1 = inflater.inflate(R.layout.chat_right_list_item, parent, false);
                holder = new YoursMessageView(view1);
                break;
            case VIEW_TYPE_FRIENDS:
                View view2 = inflater.inflate(R.layout.chat_left_list_item, parent, false);
                holder = new FriendsMessageView(view2);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // created_at must parse, because the same dateTime feeds the HH:mm time shown on both row
        // types.
        DateTime dateTime = AppDateUtil.getDateTime(data.get(position).getCreated_at());
        AppDateUtil.onlyDate_ddMMyyyy(dateTime);

        String timeVal = AppDateUtil.onlyTime_HHmm(dateTime);


        switch(holder.getItemViewType()) {
            case VIEW_TYPE_YOURS:
                YoursMessageView holderYou = (YoursMessageView) holder;
                holderYou.yourDate.setText(timeVal);

                holderYou.yourChat.setText(data.get(position).getMessageX());
                data.get(position).getUser_details().getProfile_image().getUrl();
                // The chain requires user_details and profile_image to be non-null on every
                // message; a missing one throws during bind.
                GlideUtil.loadImage(mContext, holderYou.yourCircleImageView, Util.getManagedUrl(data.get(position).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
                break;
            case VIEW_TYPE_FRIENDS:
                FriendsMessageView holderFriend = (FriendsMessageView) holder;
                holderFriend.friendsDate.setText(timeVal);

                holderFriend.friendsChat.setText(data.get(position).getMessageX());
                GlideUtil.loadImage(mContext, holderFriend.friendsCircleImageView,
                        Util.getManagedUrl(data.get(position).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class YoursMessageView extends RecyclerView.ViewHolder {
        TextView yourChat, yourDate;
        CircleImageView yourCircleImageView;
        public YoursMessageView(View itemView) {
            super(itemView);

            yourDate = (TextView) itemView.findViewById(R.id.dateTxt);
            yourChat = (TextView) itemView.findViewById(R.id.chattedText);
            yourCircleImageView = (CircleImageView) itemView.findViewById(R.id.circularImageViewChat);
        }
    }

    public class FriendsMessageView extends RecyclerView.ViewHolder {
        TextView friendsChat, friendsDate;
        CircleImageView friendsCircleImageView;
        public FriendsMessageView(View itemView) {
            super(itemView);

            friendsDate = (TextView) itemView.findViewById(R.id.dateText);
            friendsChat = (TextView) itemView.findViewById(R.id.chattedText);
            friendsCircleImageView = (CircleImageView) itemView.findViewById(R.id.circularImageViewChat);
        }
    }

    /**
     * The held list is cleared before the swap, so tmpData must not be the same instance, or the
     * adapter ends up empty.
     */
    public void updateData(ArrayList<RenderingChatroom.DataBean.ChatroomMessagesBean> tmpData) {
        if (data != null) {
            data.clear();
        }
        this.data = tmpData;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the caller must notify, or call
     * updateData, before RecyclerView next lays out the now-shorter list.
     */
    public void clearPreviousData() {
        if (data != null) {
            data.clear();
        }
    }
}
