/*
 * Shows teachers from a search in a RecyclerView, one layout per row, with name, class-teacher and
 * subject lines, a photo and two tap targets. onBindViewHolder reads each DataBean into final
 * locals that the click listeners capture. The call frame opens the dialer with the teacher's
 * mobile number, and the message frame opens ChatRoomActivity for a one-on-one chat. The list is
 * replaced through updateData or updateDataTeacherList, and each of these redraws every row.
 */
package com.garmeto.bcapo.adapters.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.ParseGetAllTeacherLists;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SearchTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for color spans, image loading and starting activities. The call button casts it to
     * Activity, so it must be one.
     */
    private Context mCOntext;

    private ArrayList<ParseGetAllTeacherLists.DataBean> searchTeacherArrayList;

    /**
     * Callbacks the owner installs through setRetriggerSearch; this class only holds the
     * reference.
     */
    public RetriggerSearch mRetriggerSearch;

    public interface RetriggerSearch {
        void re_getTeacherList();

        void re_search();
    }

    public SearchTeacherAdapter(Context context, ArrayList<ParseGetAllTeacherLists.DataBean> searchTeacherOurTeacherArrayList) {
        this.mCOntext = context;
        this.searchTeacherArrayList = searchTeacherOurTeacherArrayList;
    }

    private boolean isDeleteEnabled;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_teacherlist_insearch, parent, false);
        return new SearchTeacherAdapter.TeacherView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SearchTeacherAdapter.TeacherView friendsView = (SearchTeacherAdapter.TeacherView) holder;
        // The bean and its values are captured by both click listeners, so each tap acts on the
        // teacher bound to that row at that moment.
        final ParseGetAllTeacherLists.DataBean searchTeacherDataBean = searchTeacherArrayList.get(position);

        final String id = searchTeacherDataBean.getId();
        final String first_name = searchTeacherDataBean.getFirst_name();
        final String last_name = searchTeacherDataBean.getLast_name();
        searchTeacherDataBean.getCreated_at();
        // Requires teacher_profile_image to be non-null; only the URL inside it may be null.
        final String profileImage = searchTeacherDataBean.getTeacher_profile_image().getUrl();
        String class_teacher = searchTeacherDataBean.getClass_teacher();
        searchTeacherDataBean.getCurrent_class();
        final String subject = searchTeacherDataBean.getSubject();
        final String mobile = searchTeacherDataBean.getMobile();


        // Joins first and last name with one space, so "Ann" and "Lee" become "Ann Lee".
        friendsView.nameTxtTeacher.setText(first_name + " " + last_name);

        // The label and value are passed separately, for example "Subject " and "Maths". The call
        // is skipped and the text cleared when the value is null.
        if (class_teacher != null) {
            ResUtil.doColorSpanForSecondString(mCOntext, "Class Teacher ", class_teacher, friendsView.classTeacherTxtSearchTeacher, R.color.greyish_brown); } else { friendsView.classTeacherTxtSearchTeacher.setText(""); }
        if (subject != null) {
            ResUtil.doColorSpanForSecondString(mCOntext, "Subject ", subject, friendsView.subjectTxtSearchTeacher, R.color.greyish_brown); } else { friendsView.subjectTxtSearchTeacher.setText(""); }

        // A null URL passes an empty string to Util.getManagedUrl, so the profile_image
        // placeholder is shown.
        if (profileImage != null) {
            GlideUtil.loadImage(mCOntext, friendsView.teacherImage, Util.getManagedUrl(profileImage), R.drawable.profile_image); } else { GlideUtil.loadImage(mCOntext, friendsView.teacherImage, Util.getManagedUrl(""), R.drawable.profile_image); }




        // Listeners are set again on every bind, so a recycled row dials the number of the teacher
        // now shown in it.
        friendsView.mCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is appended as-is, so mobile "12345" gives the URI tel:12345.
                // ACTION_DIAL only fills in the dialer and leaves placing the call to the user.
                intent.setData(Uri.parse("tel:" + mobile));
                ((Activity) mCOntext).startActivity(intent);
            }
        });

        // Opens the chat with the teacher's id, first name and image URL. isNew true and chatType
        // ONE_ON_ONE are passed as extras for ChatRoomActivity to read.
        friendsView.mMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchTeacherDataBean != null) {
                    Intent intent = new Intent(mCOntext, ChatRoomActivity.class);
                    intent.putExtra("name", first_name);
                    intent.putExtra("id", id);
                    intent.putExtra("profileImage", profileImage);
                    intent.putExtra("chatType", "ONE_ON_ONE");
                    intent.putExtra("isNew", true);
                    mCOntext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchTeacherArrayList.size();
    }

    class TeacherView extends RecyclerView.ViewHolder {

        CircleImageView teacherImage;
        TextView nameTxtTeacher;
        TextView classTeacherTxtSearchTeacher;
        TextView standardTxtSearchTeacher;
        TextView subjectTxtSearchTeacher;
        TextView subjectNameTxtSearchTeacher;
        ImageView imageViewPhoneSearchTeacher;
        ImageView imageViewMessageSearchTeacher;

        /**
         * These frames, rather than the phone and message image views, receive the clicks.
         */
        private FrameLayout mCallBtn, mMessageBtn;

        public TeacherView(View itemView) {
            super(itemView);

            teacherImage = (CircleImageView) itemView.findViewById(R.id.teacherImage);
            nameTxtTeacher = (TextView) itemView.findViewById(R.id.nameTxtTeacher);
            classTeacherTxtSearchTeacher = (TextView) itemView.findViewById(R.id.classTeacherTxtSearchTeacher);
            standardTxtSearchTeacher = (TextView) itemView.findViewById(R.id.standardTxtSearchTeacher);
            subjectTxtSearchTeacher = (TextView) itemView.findViewById(R.id.subjectTxtSearchTeacher);
            subjectNameTxtSearchTeacher = (TextView) itemView.findViewById(R.id.subjectNameTxtSearchTeacher);
            imageViewPhoneSearchTeacher = (ImageView) itemView.findViewById(R.id.imageViewPhoneSearchTeacher);
            imageViewMessageSearchTeacher = (ImageView) itemView.findViewById(R.id.imageViewMessageSearchTeacher);

            mCallBtn = (FrameLayout) itemView.findViewById(R.id.framePhone);
            mMessageBtn = (FrameLayout) itemView.findViewById(R.id.frameMsg);


        }
    }

    public void setRetriggerSearch(RetriggerSearch mRetriggerSearch) {
        this.mRetriggerSearch = mRetriggerSearch;
    }


    /**
     * Replaces the list and clears isDeleteEnabled before redrawing all rows.
     */
    public void updateData(ArrayList<ParseGetAllTeacherLists.DataBean> searchTeacherArrayList) {
        this.searchTeacherArrayList = searchTeacherArrayList;
        isDeleteEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Works like updateData, except that it sets isDeleteEnabled to true.
     */
    public void updateDataTeacherList(ArrayList<ParseGetAllTeacherLists.DataBean> searchTeacherArrayList) {
        this.searchTeacherArrayList = searchTeacherArrayList;
        isDeleteEnabled = true;
        notifyDataSetChanged();
    }
}
