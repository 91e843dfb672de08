/*
 * Binds reporting notifications to a RecyclerView. Each row is either a date header or a complaint
 * message, chosen by which of the item's date and message fields is null. onCreateViewHolder
 * inflates the row and MyViewHolder caches its views. onBindViewHolder then toggles the date and
 * message layouts and fills whichever part has data. Message rows show the sender's name, class,
 * topic, text, time and photo, and senders with category PARENT get extra handling for
 * teacher-parents and for the first listed child. updateData swaps the whole list and redraws
 * every row.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.ReportingMessageBean;
import com.garmeto.backend.model.ReportingNotification;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Keeps the caller's list reference rather than a copy, so later changes to that list show only
 * after a notify call such as the one in updateData.
 */
public class ReportingAdapter extends RecyclerView.Adapter{
    private Context context;

    private ArrayList<ReportingNotification.DataBean> data;
    /**
     * Looks up every view of one row once so binding never searches the hierarchy again; the three
     * layout fields are the containers onBindViewHolder shows or hides.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView mReporterImg;
        private TextView mReporterName,mReporterClassValue,mReporterCategory;
        private TextView mReporteTopic,mReportMsg;
        private CircleImageView mChildImg;
        private TextView mChildName,mChildClassValue;
        private TextView mTodayTxt,mDateTxt,mTimeTxt;

        //getting layouts for hide and shown

        private RelativeLayout mDateLayout,mChildDetailsLayout;
        private LinearLayout mMessageLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            mReporterImg = itemView.findViewById(R.id.reporterProfile);
            mChildImg = itemView.findViewById(R.id.childProfileImg);

            mReporterName = itemView.findViewById(R.id.reporterName);
            mReporterClassValue = itemView.findViewById(R.id.reporterClassValue);
            mReporterCategory = itemView.findViewById(R.id.reporterCategory);
            mReporteTopic = itemView.findViewById(R.id.reportingTopic);
            mReportMsg = itemView.findViewById(R.id.reportingMsg);
            mChildName = itemView.findViewById(R.id.childName);
            mChildClassValue = itemView.findViewById(R.id.childClassValue);
            mTodayTxt = itemView.findViewById(R.id.todayTxt);
            mDateTxt = itemView.findViewById(R.id.dateTxt);
            mTimeTxt = itemView.findViewById(R.id.timeTxt);

            mDateLayout = itemView.findViewById(R.id.dateLayout);
            mChildDetailsLayout = itemView.findViewById(R.id.childDetailsLayout);
            mMessageLayout = itemView.findViewById(R.id.messageLayout);


        }
    }
    public ReportingAdapter(Context context, ArrayList<ReportingNotification.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the XML apply.
        View view  = LayoutInflater.from(context).inflate(R.layout.reportings_adapter,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;

        final ReportingNotification.DataBean dataBean = data.get(position);
        String d = dataBean.getDate();
        ReportingMessageBean parseForMessage = dataBean.getMessages();
        // A null date marks a message row, so the date header is hidden and the message block
        // shown.
        if(d==null){
            holder.mDateLayout.setVisibility(View.GONE);
            holder.mMessageLayout.setVisibility(View.VISIBLE);
        }
        // A null message marks a header row, the reverse of the check above; when both are null
        // this later check wins and the row shows as a header.
        if(parseForMessage==null){
            holder.mDateLayout.setVisibility(View.VISIBLE);
            holder.mMessageLayout.setVisibility(View.GONE);
        }


        String d1;
        if(d!=null){
           // The date string is parsed once, and the result feeds both the date-only text and the
           // relative label.
           DateTime d2 = AppDateUtil.getDateTime(d);
           d1 =AppDateUtil.onlyDate_ddMMyyyy(d2);
            holder.mDateTxt.setText(d1);
            // The label is picked in order: today, then yesterday, otherwise Previous. For
            // example, a date two days back fails both checks and reads Previous.
            if(AppDateUtil.isToday(d2)){
                holder.mTodayTxt.setText("Today");
            }else if(AppDateUtil.isYesterday(d2))
                holder.mTodayTxt.setText("Yesterday");
            else holder.mTodayTxt.setText("Previous");

        }
        if(parseForMessage!=null){
            String time;
            // Made visible again here because the parent branch below hides it, and a recycled
            // holder may still carry that hidden state.
            holder.mReporterClassValue.setVisibility(View.VISIBLE);
            DateTime t = AppDateUtil.getDateTime(parseForMessage.getCreated_at());
            time= AppDateUtil.onlyTime_HHmm(t);
            holder.mTimeTxt.setText(time);

            // First and last name are joined by one space, so first "A" and last "B" give "A B".
            String name=parseForMessage.getUser_details().getFirst_name()+" "+parseForMessage.getUser_details().getLast_name();
            String profileImg =parseForMessage.getUser_details().getProfile_image().getUrl();
            String reporterClass = parseForMessage.getUser_details().getCurrent_class();
            String reporterTopic = parseForMessage.getComplaint_type();
            String reportMsg = parseForMessage.getComplaint_text();
            String category = parseForMessage.getUser_details().getUser_category();

            holder.mReporterName.setText(name);
                // The class value gets a full stop appended and is passed with the greyish brown
                // colour, so class 7 shows as "Class " then "7.".
                ResUtil.doColorSpanForSecondString(context, "Class ", reporterClass + ".", holder.mReporterClassValue, R.color.greyish_brown);

            holder.mReporteTopic.setText(reporterTopic);
            holder.mReportMsg.setText(reportMsg);

            // The general profile image is loaded first; the teacher branch below loads the
            // teacher image into the same view, replacing it.
            GlideUtil.loadImage(context, holder.mReporterImg, com.garmeto.backend.util.Util.getManagedUrl(profileImg), R.drawable.profile_image);

            // Only category PARENT gets the relation label and child card; any other category,
            // including null, clears the label and hides the child card.
            if (category != null && category.equals("PARENT")) {

                // A parent account that is also a teacher and did not send as a parent is shown as
                // a class teacher: no child card, no relation label, and the class line reads
                // "Class Teacher " plus the class taught.
                if (parseForMessage.getUser_details().isIs_teacher() && !parseForMessage.isAs_parent()) {
                    holder.mChildDetailsLayout.setVisibility(View.GONE);
                    String className = parseForMessage.getUser_details().getClass_teacher();
                    String imgUrl = parseForMessage.getUser_details().getTeacher_profile_image().getUrl();

                    GlideUtil.loadImage(context, holder.mReporterImg, com.garmeto.backend.util.Util.getManagedUrl(imgUrl), R.drawable.profile_image);
                    holder.mReporterCategory.setText("");

                    ResUtil.doColorSpanForSecondString(context, "Class Teacher ", className + ".", holder.mReporterClassValue, R.color.greyish_brown);
                } else {
                    holder.mChildDetailsLayout.setVisibility(View.VISIBLE);
                    // Parent messages show the child's class instead, so the reporter's own class
                    // line is hidden.
                    holder.mReporterClassValue.setVisibility(View.GONE);

                    String gender = parseForMessage.getUser_details().getGender();

                    // Gender M gives Father and F gives Mother; any other value, or null, leaves
                    // the label text unchanged.
                    if (gender != null && gender.equals("M")) {
                        holder.mReporterCategory.setText(" Father");
                    }
                    if (gender != null && gender.equals("F")) {
                        holder.mReporterCategory.setText(" Mother");
                    }

                    // Only the first child is shown even when several are attached; an empty list
                    // hides the child card.
                    if (parseForMessage.getUser_details().getChild_details().size() > 0) {
                        String firstName = parseForMessage.getUser_details().getChild_details().get(0).getFirst_name();
                        String lastName = parseForMessage.getUser_details().getChild_details().get(0).getLast_name();
                        String childName = firstName + " " + lastName;
                        String childClass = parseForMessage.getUser_details().getChild_details().get(0).getCurrent_class();
                        String imgUrl2 = parseForMessage.getUser_details().getChild_details().get(0).getProfile_image().getUrl();

                        holder.mChildName.setText(childName);

                        // Unlike the reporter's class line, no full stop is appended to the
                        // child's class.
                        ResUtil.doColorSpanForSecondString(context, "Class ", childClass, holder.mChildClassValue, R.color.greyish_brown);

                        GlideUtil.loadImage(context, holder.mChildImg, com.garmeto.backend.util.Util.getManagedUrl(imgUrl2), R.drawable.profile_image);
                    } else {
                        holder.mChildDetailsLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.mChildDetailsLayout.setVisibility(View.GONE);
                holder.mReporterCategory.setText("");
            }
        }

    }


    @Override
    public int getItemCount() {

        // Counts whichever list was last set, by the constructor or by updateData.
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Replaces the list reference and redraws all rows; notifyDataSetChanged gives no per-item
     * animations.
     */
    public void updateData(ArrayList<ReportingNotification.DataBean> d) {
        data = d;
        notifyDataSetChanged();
    }
}
