/*
 * Binds a list of complaints to RecyclerView rows. Each row shows the complaint's type and text,
 * the school's profile image loaded through GlideUtil with a placeholder, and the creation time
 * split into a day label, a date and an hour. The adapter holds the backing list by reference.
 * updateData swaps that list and refreshes every row, while clearPreviousData empties the current
 * list in place.
 */
package com.garmeto.bcapo.adapters.complaint;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.ComplaintBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ComplaintRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same entries.
     */
    private ArrayList<ComplaintBean> data;
    private Context mContext;

    public ComplaintRecyclerAdapter(Context context, ArrayList<ComplaintBean> data) {
        this.data = data;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.viewtype_complaint, parent, false);
        return new ComplaintHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ComplaintBean bean = data.get(position);
        final ComplaintHolder complaintHolder = ((ComplaintHolder) holder);
        complaintHolder.nameTxt.setText(bean.getComplaint_type());
        complaintHolder.statusTxt.setText(bean.getComplaint_text());

        // Each complaint needs school details with a profile image; if any getter in this chain
        // returns null, binding throws a NullPointerException.
        final String imageUrl = bean.getSchool_details().getProfile_image().getUrl();
        int placeholderImage = R.drawable.placeholder_school_college;

        GlideUtil.loadImage(complaintHolder.circleImageView.getContext(),
                complaintHolder.circleImageView, Util.getManagedUrl(imageUrl), placeholderImage);


        String dateText, dayText, timeText;

        DateTime dateTime = AppDateUtil.getDateTime(bean.getCreated_at());
        boolean isToday = AppDateUtil.isToday(dateTime);
        boolean isYesterday = AppDateUtil.isYesterday(dateTime);

        dateText = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
        timeText = AppDateUtil.onlyTime_HHmm(dateTime);
        // Picks the day label: a complaint from today reads "Today", one from yesterday reads
        // "Yesterday", and any other date reads "Previous".
        dayText = isToday ? "Today" : isYesterday ? "Yesterday" : (isToday && isYesterday) ? "" : "Previous";

        complaintHolder.dayTxt.setText(dayText);
        complaintHolder.dateTxt.setText(dateText);
        complaintHolder.hourTxt.setText(timeText);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list reference and redraws all rows; from then on getItemCount reads the new
     * list's size.
     */
    public void updateData(ArrayList<ComplaintBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat the findViewById
     * lookups.
     */
    private class ComplaintHolder extends RecyclerView.ViewHolder {

        TextView dayTxt, dateTxt, nameTxt, hourTxt, statusTxt;
        CircleImageView circleImageView;
        ImageView statusImgView;
        FrameLayout dateLayout;


        public ComplaintHolder(View itemView) {
            super(itemView);
            dayTxt = (TextView) itemView.findViewById(R.id.dayTxt);
            dateTxt = (TextView) itemView.findViewById(R.id.dateTxt);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            hourTxt = (TextView) itemView.findViewById(R.id.hourTxt);
            statusTxt = (TextView) itemView.findViewById(R.id.statusTxt);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.friendImage);
            statusImgView = (ImageView) itemView.findViewById(R.id.statusImgView);
            dateLayout = (FrameLayout) itemView.findViewById(R.id.dateLayout);

        }
    }

    /**
     * Empties the shared list in place and keeps the reference. No change notification is sent
     * here, so visible rows stay until the adapter is next notified.
     */
    public void clearPreviousData(){
        if (data != null){
            data.clear();
        }
    }

}
