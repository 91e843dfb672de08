/*
 * Renders a chat message list in which each ChatMsgData item is either a date separator or a text
 * message. getItemViewType maps the item's msgType and isReceiver flag to one of three view types,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder turns the item's
 * timestamp, through AppDateUtil, into an HH:mm time on message rows or a day label on date rows.
 * Receiver messages use the right-side layout with the logged-in user's stored profile image, and
 * other messages use the left-side layout with the message's own profileUrl.
 */
package com.garmeto.bcapo.adapters.hometab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.chat.ChatMsgData;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ChatMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; an unrecognised item yields -1, which matches none of them.
     */
    private static final int VIEW_TYPE_YOURS = 1;
    private static final int VIEW_TYPE_FRIENDS = 2;
    private static final int VIEW_TYPE_DATE = 3;

    private ArrayList<ChatMsgData> data;
    private Context mContext;
    private LayoutInflater inflater;

    public ChatMsgRecyclerAdapter(Context mContext, ArrayList<ChatMsgData> data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgData item = data.get(position);

        Log.i("Res", "");

        // The comparisons are exact and case-sensitive, so only "date" and "Txt" are recognised;
        // "txt" or "TXT" falls through to -1. A null msgType throws here, because equals is called
        // on it.
        if (item.getMsgType().equals("date")) {
            return VIEW_TYPE_DATE;
        } else if (item.getMsgType().equals("Txt")) {
            if (data.get(position).isReceiver()) {
                return VIEW_TYPE_YOURS;
            } else {
                return VIEW_TYPE_FRIENDS;
            }
        } else {
            // -1 leads onCreateViewHolder to its default branch, and onBindViewHolder's switch
            // then binds nothing, so such items render as empty rows.
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_TYPE_YOURS:
                View view1 = inflater.inflate(R.layout.chat_right_list_item, parent, false);
                holder = new YoursMessageView(view1);
                break;
            case VIEW_TYPE_FRIENDS:
                View view2 = inflater.inflate(R.layout.chat_left_list_item, parent, false);
                holder = new FriendsMessageView(view2);
                break;
            case VIEW_TYPE_DATE:
                View view3 = inflater.inflate(R.layout.view_type_date_chat_list_layout, parent, false);
                holder = new DateMessageView(view3);
                break;
            default:
                // RecyclerView.ViewHolder is abstract and RecyclerView rejects a null holder, so
                // unknown types get an anonymous holder around a blank View.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChatMsgData item= this.data.get(position);
        if (item == null) {
            return;
        }

        String time = "";

        // createdTime is preferred and the item's date field is used only when createdTime is
        // null; for example, a date separator with no createdTime is placed by its date.
        DateTime dateTime = AppDateUtil.getDateTime(item.getCreatedTime() != null ? item.getCreatedTime() : item.getDate());
        String dateVal = AppDateUtil.onlyDate_ddMMyyyy(dateTime);

        // These flags and dateVal are computed on every bind, but only date rows read them;
        // message rows show just the HH:mm time.
        boolean isToday = AppDateUtil.isToday(dateTime);
        boolean isYesterday = AppDateUtil.isYesterday(dateTime);
        time = AppDateUtil.onlyTime_HHmm(dateTime);


        switch(holder.getItemViewType()) {
            case VIEW_TYPE_YOURS:
                YoursMessageView holderYou = (YoursMessageView) holder;
                holderYou.yourDate.setText(time);

                holderYou.yourChat.setText(item.getMsg());
                // Right-side rows always show the logged-in user's profile image from UserPref,
                // whatever the message carries.
                GlideUtil.loadImage(mContext, holderYou.yourCircleImageView, Util.getManagedUrl(UserPref.getInstance(mContext).getProfile_image()), R.drawable.profile_image);
                break;
            case VIEW_TYPE_FRIENDS:
                FriendsMessageView holderFriend = (FriendsMessageView) holder;
                holderFriend.friendsDate.setText(time);

                holderFriend.friendsChat.setText(item.getMsg());
                GlideUtil.loadImage(mContext, holderFriend.friendsCircleImageView,
                        Util.getManagedUrl(data.get(position).getProfileUrl()), R.drawable.profile_image);
                break;
            case VIEW_TYPE_DATE:
                DateMessageView holderDate = (DateMessageView) holder;


                 // The label is the day word plus the formatted date, for example "Today, "
                 // followed by dateVal for a message from today. The final branch's condition is
                 // always true when it is reached, so older dates show dateVal alone.
                 if (isToday) {
                     holderDate.messageDate.setText("Today, " + dateVal);
                } else if (isYesterday) {
                    holderDate.messageDate.setText("Yesterday, " + dateVal);
                } else if (!isToday && !isYesterday) {
                    holderDate.messageDate.setText(dateVal);

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holder for receiver rows; the time view id here is dateTxt, while the left-side layout uses
     * dateText.
     */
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

    public class DateMessageView extends RecyclerView.ViewHolder {
        TextView messageDate;

        public DateMessageView(View itemView) {
            super(itemView);

            messageDate = (TextView) itemView.findViewById(R.id.dateChat);
        }
    }

    /**
     * Unlike the other adapters in this package, the old list is not cleared, so callers keep a
     * usable copy and may pass the same instance back.
     */
    public void updateData(ArrayList<ChatMsgData> tmpData) {
        this.data = tmpData;
        notifyDataSetChanged();
    }
}
