/*
 * Fills each row of a teacher list with the teacher's name, photo, class-teacher and subject
 * labels and joining date and time. It also wires two buttons: one opens the phone dialer with the
 * teacher's mobile number, the other opens a one-to-one chat. onCreateViewHolder inflates a row
 * into a HomeView that caches its views, and onBindViewHolder reads one DataBean from the list
 * given to the constructor. updateData refills that list object in place and redraws all rows.
 */
package com.garmeto.bcapo.adapters.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garmeto.backend.model.ParseGetAllTeacherLists;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class Home4SchCollRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    ArrayList<ParseGetAllTeacherLists.DataBean> teacherHome4SchColls;
    Context mContext;
    public Home4SchCollRecyclerAdapter(Context context,ArrayList<ParseGetAllTeacherLists.DataBean> teacherHome4SchColls)
    {
        this.teacherHome4SchColls=teacherHome4SchColls;
        mContext=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v1=LayoutInflater.from(parent.getContext()).inflate(R.layout.hometab4_teacherlist_layout, parent,false);
        vh=new HomeView(v1);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HomeView hSC = (HomeView) holder;

        ParseGetAllTeacherLists.DataBean teacherHome4SchColl = teacherHome4SchColls.get(position);

        // The click listeners below capture these locals, so each button acts on the teacher of
        // the row it was bound for.
        String first_name = teacherHome4SchColl.getFirst_name();
        String last_name = teacherHome4SchColl.getLast_name();
        String userId = teacherHome4SchColl.getId();
        String mobile = teacherHome4SchColl.getMobile();
        hSC.tvTeacherName.setText(first_name + " " + last_name);


        //Class Teacher
        String classTeacher = teacherHome4SchColl.getClass_teacher();
        // With no class teacher value, the view is cleared so a reused holder shows no earlier
        // teacher's text.
        if(classTeacher != null){
            ResUtil.doColorSpanForSecondString(mContext, "Class Teacher ", classTeacher, hSC.tvClassTeacher, R.color.black);
        }else {
            hSC.tvClassTeacher.setText("");
        }

        //Set Image.
        String imageUrl = teacherHome4SchColl.getTeacher_profile_image().getUrl();
        // The photo comes from getTeacher_profile_image, while the chat button passes the URL from
        // getProfile_image; these are two different fields of the item.
        GlideUtil.loadImage(mContext, hSC.circularImageview_TeacherTab4, Util.getManagedUrl(imageUrl), R.drawable.profile_image);


        //Subject.
        String subjects = teacherHome4SchColl.getSubject();
        // As with the class teacher, a null subject clears the view so a recycled row shows no
        // older subject.
        if(subjects != null){
            ResUtil.doColorSpanForSecondString(mContext, "Subject ", subjects, hSC.tvSubjectName, R.color.black);
        }else {
            hSC.tvSubjectName.setText("");
        }

        //Joined detail.
        String joinedDetail = teacherHome4SchColl.getCreated_at();
        // The date and time views are written only when created_at is present. A teacher created
        // today shows "Joined today, " plus the date, otherwise "Joined, " plus the date, with the
        // HH:mm time in its own view.
        if( joinedDetail != null){
            DateTime dateTime = AppDateUtil.getDateTime(joinedDetail);
            String joinedDate = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
            String joinedTime = AppDateUtil.onlyTime_HHmm(dateTime);
            if( AppDateUtil.isToday(dateTime) ){
                hSC.tvJoinedToday_HomeTab4.setText("Joined today, "+joinedDate);
            }else {
                hSC.tvJoinedToday_HomeTab4.setText("Joined, "+joinedDate);
            }
            hSC. tvTime_HomeTab4.setText(joinedTime);
        }

        hSC.imageBtnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. The cast below needs mContext to be an Activity, or it throws
                // ClassCastException.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:"+mobile));
                ((Activity)mContext).startActivity(i);
            }
        });

        hSC.imageBtnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras match the student list's chat button: the first name only as "name",
                // chatType "ONE_ON_ONE" and isNew true.
                if(  teacherHome4SchColl != null){
                    Intent intent = new Intent(mContext, ChatRoomActivity.class);
                    intent.putExtra("name", first_name);
                    intent.putExtra("id", userId);
                    intent.putExtra("profileImage", teacherHome4SchColl.getProfile_image().getUrl());
                    intent.putExtra("chatType", "ONE_ON_ONE");
                    intent.putExtra("isNew", true);
                    mContext.startActivity(intent);
                }

            }
        });
    }
    /**
     * The argument must be a different list from the one the adapter holds, because clear runs
     * before addAll and would empty a shared list first. When the adapter was built with a null
     * list, the call does nothing and no redraw happens.
     */
    public void updateData(ArrayList<ParseGetAllTeacherLists.DataBean> teacherHome4SchColls)
    {
        if(this.teacherHome4SchColls !=null)
        {
            this.teacherHome4SchColls.clear();
            this.teacherHome4SchColls.addAll(teacherHome4SchColls);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // Counts the constructor's list, whose contents updateData replaces in place.
        return teacherHome4SchColls.size();
    }

    /**
     * Caches the row's text views, photo and two button frames, looked up once by id.
     */
    class HomeView extends RecyclerView.ViewHolder {
        private TextView tvTeacherName,tvClassTeacher,tvSubjectName, tvJoinedToday_HomeTab4,tvTime_HomeTab4;
        private CircleImageView circularImageview_TeacherTab4;
        private FrameLayout imageBtnPhone,imageBtnMessage;

        HomeView(View itemView) {
            super(itemView);
            tvTeacherName=itemView.findViewById(R.id.tvTeacherName_HomeTab4);
            circularImageview_TeacherTab4 = itemView.findViewById(R.id.circularImageview_TeacherTab4);
            tvClassTeacher=itemView.findViewById(R.id.tvClassTeacher_HomeTab4);
            tvSubjectName=itemView.findViewById(R.id.tvSubject_HomeTab);
            tvJoinedToday_HomeTab4=itemView.findViewById(R.id.tvJoinedToday_HomeTab4);
            tvTime_HomeTab4=itemView.findViewById(R.id.tvTime_HomeTab4);
            imageBtnPhone=itemView.findViewById(R.id.imageBtnPhone_HomeTab4);
            imageBtnMessage=itemView.findViewById(R.id.imageBtnMessage_HomeTab4);
        }
    }
}
