/*
 * Shows a one-to-one chat as three kinds of rows: date separators, right-hand bubbles and
 * left-hand bubbles. getItemViewType picks the kind from each item's message type and receiver
 * flag, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder parses
 * the item's date once, then shows either the time or a day label, depending on the holder's kind.
 * The adapter keeps the caller's list by reference, and updateData swaps it and redraws every row.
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

public class OneToOneChatRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The receiver flag picks between the first two constants, and the "date" message type picks
     * the third.
     */
    private static final int VIEW_TYPE_YOURS = 1;
    private static final int VIEW_TYPE_FRIENDS = 2;
    private static final int VIEW_TYPE_DATE = 3;
    private ArrayList<ChatMsgData> data;
    private Context mContext;
    private LayoutInflater inflater;

    public OneToOneChatRecylerAdapter(Context context, ArrayList<ChatMsgData> data) {
        mContext = context;
        this.data = data;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgData dataObj = data.get(position);
        Log.i("Res","");
        // The type is matched ignoring case, so "DATE" or "Txt" also match; any other type gives
        // -1, which onCreateViewHolder turns into a date row.
        if (dataObj.getMsgType().equalsIgnoreCase("date")) {
            return VIEW_TYPE_DATE;
        }
        if (dataObj.getMsgType().equalsIgnoreCase("txt")) {
            // A "txt" item whose isReceiver() is true gets VIEW_TYPE_YOURS, the right-hand layout;
            // any other "txt" item gets the left-hand one.
            if (data.get(position).isReceiver()) {
                return VIEW_TYPE_YOURS;
            } else {
                return VIEW_TYPE_FRIENDS;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_YOURS:
                View viewYour = inflater.inflate(R.layout.chat_right_list_item, parent, false);
                holder = new YoursMessageView(viewYour);
                break;
            case VIEW_TYPE_FRIENDS:
                View viewRcv = inflater.inflate(R.layout.chat_left_list_item, parent, false);
                holder = new FriendsMessageView(viewRcv);
                break;
            case VIEW_TYPE_DATE:
                View viewDate = inflater.inflate(R.layout.view_type_date_chat_list_layout, parent, false);
                holder = new DateMessageView(viewDate);
                break;
            default:
                View viewDefault = inflater.inflate(R.layout.view_type_date_chat_list_layout, parent, false);
                holder = new DateMessageView(viewDefault);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMsgData dataObj = data.get(position);
        if (dataObj == null) {
            return;
        }
        // The date is parsed and formatted for every row kind, although bubbles use only strTime
        // and separators use only strDate and the day flags.
        DateTime dateTime = AppDateUtil.getDateTime(dataObj.getDate());
        boolean isToday = AppDateUtil.isToday(dateTime);
        boolean isYesterday = AppDateUtil.isYesterday(dateTime);
        String strDate = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
        String strTime = AppDateUtil.onlyTime_HHmm(dateTime);
        // A holder created for -1 matches no case here, so its date text keeps whatever the layout
        // gives it.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_YOURS:
                YoursMessageView yoursMessageView = (YoursMessageView) holder;
                yoursMessageView.yourDate.setText(strTime);
                yoursMessageView.yourChat.setText(data.get(position).getMsg());
                // Own bubbles always show the signed-in user's picture from UserPref, not anything
                // stored on the message; R.drawable.profile_image is the fallback image.
                GlideUtil.loadImage(mContext,yoursMessageView.yourCircleImageView, Util.getManagedUrl(UserPref.getInstance(mContext).getProfile_image()),R.drawable.profile_image);
                
                break;
            case VIEW_TYPE_FRIENDS:
                FriendsMessageView messageView = (FriendsMessageView) holder;
                messageView.friendsDate.setText(strTime);
                messageView.friendsChat.setText(data.get(position).getMsg());
                // Friend bubbles take the picture from the message's own profile URL, passed
                // through Util.getManagedUrl.
                GlideUtil.loadImage(mContext,messageView.friendsCircleImageView, Util.getManagedUrl(data.get(position).getProfileUrl()),R.drawable.profile_image);
                break;
            case VIEW_TYPE_DATE:
                DateMessageView dateMessageView = (DateMessageView) holder;
                // Today is checked before yesterday; a separator dated today shows "Today, "
                // followed by the dd-MM-yyyy date, and older days show only the date.
                if (isToday) {
                    dateMessageView.messageDate.setText("Today, "+strDate);
                }else if(isYesterday){
                    dateMessageView.messageDate.setText("Yesterday, "+strDate);
                }else {
                    dateMessageView.messageDate.setText(strDate);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * clear() empties the list held so far, so if the caller passes that same instance, the
     * adapter ends up with an empty list; the caller's previous list is emptied too.
     */
    public void updateData(ArrayList<ChatMsgData> data) {
        if(this.data!=null){
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();

    }

    /**
     * Own-message row; its time label uses the id dateTxt.
     */
    public class YoursMessageView extends RecyclerView.ViewHolder {
        CircleImageView yourCircleImageView;
        TextView yourDate, yourChat;

        public YoursMessageView(View itemView) {
            super(itemView);
            yourDate = itemView.findViewById(R.id.dateTxt);
            yourChat = itemView.findViewById(R.id.chattedText);
            yourCircleImageView = itemView.findViewById(R.id.circularImageViewChat);
        }
    }
    /**
     * Friend-message row; its time label uses the id dateText, not the dateTxt of the own-message
     * row.
     */
    public class FriendsMessageView extends RecyclerView.ViewHolder {
        CircleImageView friendsCircleImageView;
        TextView friendsDate, friendsChat;
        public FriendsMessageView(View itemView) {
            super(itemView);
            friendsDate = itemView.findViewById(R.id.dateText);
            friendsChat = itemView.findViewById(R.id.chattedText);
            friendsCircleImageView = itemView.findViewById(R.id.circularImageViewChat);
        }
    }

    /**
     * Separator row with a single label, also used for unknown message types.
     */
    public class DateMessageView extends RecyclerView.ViewHolder {
        TextView messageDate;
        public DateMessageView(View itemView) {
            super(itemView);
            messageDate = itemView.findViewById(R.id.dateChat);
        }
    }

}
