/*
 * Lists visitors from a collect-visit history, one row per DataBean. Each row shows the visitor's
 * profile photo, full name and the courses they searched for. A message button on each row opens a
 * one-to-one chat with that user. The list is supplied at construction and replaced wholesale
 * through updateData, which refreshes every row.
 */
package com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.backend.model.collectDetailsFeePayment.ParseCollectVisitHistory;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CollectDetailsHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size directly, so it must not be null.
     */
    private ArrayList<ParseCollectVisitHistory.DataBean> data;

    public CollectDetailsHistoryAdapter(Context context, ArrayList<ParseCollectVisitHistory.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_details_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final ParseCollectVisitHistory.DataBean history = data.get(position);

        // Kept final so the message button's click handler can pass the same photo URL to the chat
        // screen.
        final String url = history.getUser_details().getProfile_image().getUrl();
        // First and last name joined by a single space.
        String visitorName = history.getUser_details().getFirst_name() + " " + history.getUser_details().getLast_name();
        String interests = history.getSelected_courses();

        // A null or empty selected_courses value is replaced with a placeholder, so the row reads
        // "Searched for Interest Undisclosed" instead of ending after "for".
        if (interests == null || interests.isEmpty()) {
            interests = "Interest Undisclosed";
        }

        // The raw URL goes through Util.getManagedUrl before loading, with the default profile
        // drawable as the placeholder image.
        GlideUtil.loadImage(context, myHolder.mProfileImg, Util.getManagedUrl(url), R.drawable.profile_image);
        myHolder.mName.setText(visitorName);

        // "Searched for " keeps the default colour while the interests text is drawn in warm grey.
        ResUtil.doColorSpanForSecondString(context, "Searched for ", interests, myHolder.mSearchFor, R.color.warm_grey);

        myHolder.mMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is opened with the first name only, together with the user id and the
                // same photo URL as the row.
                IntentUtil.openSingleChatRoom(context, history.getUser_details().getFirst_name(), history.getUser_id(), url);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mProfileImg;
        private TextView mName, mSearchFor;
        private ImageButton mMsgBtn;

        public MyViewHolder(View view) {
            super(view);
            mProfileImg = (CircleImageView) view.findViewById(R.id.profile_image);
            mName = (TextView) view.findViewById(R.id.tvName);
            mSearchFor = (TextView) view.findViewById(R.id.searched_for);
            mMsgBtn = (ImageButton) view.findViewById(R.id.messageIcon);
        }

    }


    /**
     * Swaps in the new list and redraws every row.
     */
    public void updateData(ArrayList<ParseCollectVisitHistory.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
