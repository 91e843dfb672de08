/*
 * Fills each row of a student list with the student's photo, full name, class, joining date and
 * time, parent on-board status and verification badge, and makes the row's message frame open a
 * one-to-one chat with that student. onCreateViewHolder inflates the row layout into a
 * HomeViewStudent that looks its views up once, and onBindViewHolder writes one DataBean from the
 * adapter's list into those views. updateData refills that same list object in place and redraws
 * every row, so the list passed to the constructor stays the one the adapter reads from.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.ParseStudentListModel;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class Home1StudentSchCollRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<ParseStudentListModel.DataBean> dataBeanArrayList;
/**
 * These four fields are shared by every row and overwritten on each bind, so they hold whichever
 * item was bound last rather than any particular row.
 */
private String first_name="";
  private  String last_name= "";
    private String userId= "";
    private String url ="";


    public Home1StudentSchCollRecyAdapter(Context context,ArrayList<ParseStudentListModel.DataBean> dataBeanArrayList) {
        mContext=context;
        this.dataBeanArrayList=dataBeanArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // The row is inflated with the parent for layout parameters but not attached (false),
        // because RecyclerView attaches it itself.
        View v1=LayoutInflater.from(parent.getContext()).inflate(R.layout.view_studentlist_schcoll_layout, parent,false);
        vh=new HomeViewStudent(v1);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeViewStudent sch = (HomeViewStudent)holder;

        final ParseStudentListModel.DataBean dataBean = dataBeanArrayList.get(position);

        // Copies this item's values into the shared fields; the chat listener below reads dataBean
        // instead of these fields.
        first_name = dataBeanArrayList.get(position).getFirst_name();
        last_name = dataBeanArrayList.get(position).getLast_name();
        userId=dataBeanArrayList.get(position).getId();
        url=  dataBeanArrayList.get(position).getProfile_image().getUrl();

        if(dataBean==null){
            return;
        }
        else {
            String imageurl = dataBean.getProfile_image().getUrl();
            String firstName = dataBean.getFirst_name();
            String lastName = dataBean.getLast_name();
            String studying = dataBean.getCurrent_class();
            String motherFather = dataBean.getParents_onboard_status();
            String joined = dataBean.getCreated_at();
            String studentList_Id = dataBean.getId();

                GlideUtil.loadImage(mContext,sch.studentProfileImage, Util.getManagedUrl(imageurl),R.drawable.profile_image);

                // Java string concatenation turns a null part into the text "null", so a missing
                // last name shows as the first name followed by "null".
                sch.studentProfileNameTxt.setText(firstName+" "+lastName);

                ResUtil.doColorSpanForSecondString(
                        mContext,
                        "Class ",
                        studying,
                        sch.studentStudyingValueTxt,
                        R.color.black
                );

                // created_at is parsed once, and the same DateTime gives the date text, the HH:mm
                // time and the today check. For example, a student created today at 09:05 shows "
                // Joined Today, " plus the date, with "09:05" in the time view; an older one shows
                // " Joined on, " plus the date. Both texts start with a space.
                DateTime dateTime = AppDateUtil.getDateTime(joined);
                String joinedDate = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
                String joinedTime = AppDateUtil.onlyTime_HHmm(dateTime);
                if( AppDateUtil.isToday(dateTime) ){
                    sch.studentJoineddateTxt.setText(" Joined Today, "+joinedDate);
                }else{
                    sch.studentJoineddateTxt.setText(" Joined on, "+joinedDate);
                }
                sch.studentJoinedtimeTxt.setText(joinedTime);

                // Matched case-insensitively against whole sentences, including the trailing
                // period. Any other status is shown as sent.
                if(motherFather.equalsIgnoreCase("Mother and Father are on board.")){
                    // Because matching ignores case, "mother and father are on board." also lands
                    // here; the two parent words are coloured #84b8e3, and the shown sentence
                    // drops the trailing period.
                    sch.motherFatherTxt.setText(Html.fromHtml("<font color=#84b8e3>Mother</font> & <font color=#84b8e3>Father</font> are on board"));
                }else
                if(motherFather.equalsIgnoreCase("Only Father on board.")){
                    sch.motherFatherTxt.setText(Html.fromHtml("Only <font color=#84b8e3>Father</font> on board"));

                }else if(motherFather.equalsIgnoreCase("Only Mother on board.")){
                    sch.motherFatherTxt.setText(Html.fromHtml("Only <font color=#84b8e3>Mother</font> on board"));

                }else{
                    sch.motherFatherTxt.setText(motherFather);
                }

            // Both branches set the text, colour, left drawable and click listener, so a recycled
            // holder never keeps the other state's badge.
            if(dataBean.isVerified()){
                sch.studentProfileStatusTxt.setText("Verified");
                sch.studentProfileStatusTxt.setTextColor(ResUtil.getColor(mContext.getResources(),R.color.ocean_blue));
                sch.studentProfileStatusTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verification_done, 0, 0, 0);
                sch.studentProfileStatusTxt.setOnClickListener(null);
            }else{
                // The newline splits the label over two lines in the badge.
                sch.studentProfileStatusTxt.setText("Not\nVerified");
                sch.studentProfileStatusTxt.setTextColor(ResUtil.getColor(mContext.getResources(),R.color.warm_grey));
                sch.studentProfileStatusTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verification_undone, 0, 0, 0);
                sch.studentProfileStatusTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

            // A fresh listener replaces the previous one on every bind and captures this
            // position's final dataBean, so a reused holder opens the chat for the item it now
            // shows.
            sch.mMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(dataBean != null){
                        // Use the clicked item's data, not the last bound item's.
                        Intent intent = new Intent(mContext, ChatRoomActivity.class);
                        // Only the first name goes in as "name"; chatType is always "ONE_ON_ONE"
                        // and isNew is true for every chat started here.
                        intent.putExtra("name", dataBean.getFirst_name());
                        intent.putExtra("id", dataBean.getId());
                        intent.putExtra("profileImage", dataBean.getProfile_image().getUrl());
                        intent.putExtra("chatType", "ONE_ON_ONE");
                        intent.putExtra("isNew", true);
                        mContext.startActivity(intent);
                    }

                }
            });

    }

    /**
     * Clears and refills the adapter's own list unless it is passed that same list, then redraws
     * everything. It does nothing if the
     * adapter was built with a null list. A null argument throws from addAll after the list has
     * already been cleared.
     */
    public void updateData(ArrayList<ParseStudentListModel.DataBean> dataBeanArrayList)
    {
        if(this.dataBeanArrayList !=null)
        {
            // The identity check is needed because, if the argument were the adapter's own list,
            // clear would empty it before addAll copied anything.
            if(this.dataBeanArrayList != dataBeanArrayList)
            {
                this.dataBeanArrayList.clear();
                this.dataBeanArrayList.addAll(dataBeanArrayList);
            }
            notifyDataSetChanged();
        }

    }
    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; updateData changes its contents but never
        // replaces it.
        return dataBeanArrayList.size();
    }
    /**
     * Holds the row's views, found once by id when the holder is created, so binding does not
     * search the layout again.
     */
    class HomeViewStudent extends RecyclerView.ViewHolder {

        private CircleImageView studentProfileImage;
        private TextView studentProfileNameTxt, studentStudyingValueTxt, studentJoineddateTxt, studentJoinedtimeTxt, motherFatherTxt, studentProfileStatusTxt;
        private ImageView imageMessageStudent;
private FrameLayout mMessageLayout;

        HomeViewStudent(final View itemView) {
            super(itemView);
            studentProfileImage=itemView.findViewById(R.id.studentImage);
            studentProfileNameTxt=itemView.findViewById(R.id.nameTxtStudent);
            studentStudyingValueTxt=itemView.findViewById(R.id.classStdTxt);
            studentJoineddateTxt=itemView.findViewById(R.id.joinedStudentTxt);
            studentJoinedtimeTxt=itemView.findViewById(R.id.timeStudentTxt);
            motherFatherTxt=itemView.findViewById(R.id.motherFatherOnBoardTxt);
            studentProfileStatusTxt=itemView.findViewById(R.id.studentProfileStatus);
            imageMessageStudent=itemView.findViewById(R.id.imageMessageStudent);

            // This frame is the tap target that onBindViewHolder wires to the chat screen.
            mMessageLayout = itemView.findViewById(R.id.imageMsgStdnt);


        }
    }

}
