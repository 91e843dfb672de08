/*
 * Lists teachers in a RecyclerView. Each row shows the name, specialization, post, current class
 * and profile picture, and a message button starts a one-on-one chat. The adapter keeps the list
 * given to its constructor, and updateData clears and refills that same list before redrawing. Row
 * text and picture are read from the bean at bind time, while the chat's profile image is read
 * only when the button is tapped.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.backend.model.TeachersDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeTab1TeacherRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, which the two then share.
     */
    ArrayList<TeachersDataBean> teachersDataBeanArrayList = new ArrayList<TeachersDataBean>();

    public HomeTab1TeacherRecyclerAdapter(Context aContext, ArrayList<TeachersDataBean> listItems) {
        mContext = aContext;
        teachersDataBeanArrayList = listItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hometab1teacher_fragment_layout, parent, false);
        return new HomeTeacherView(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomeTeacherView homeTeacherView = (HomeTeacherView) holder;
        final TeachersDataBean teachersDataBean = teachersDataBeanArrayList.get(position);

        final String first_name = teachersDataBean.getFirst_name();
        final String last_name = teachersDataBean.getLast_name();
        String current_class = teachersDataBean.getCurrent_class();
        String post = teachersDataBean.getPost(); //teacher class
        String specialization = teachersDataBean.getSpecialization();
        String user_category = teachersDataBean.getUser_category();
        // Chained without a null check, so each bean needs a teacher profile image object; only
        // its URL may be null.
        String teacher_profile_image_url = teachersDataBean.getTeacher_profile_image().getUrl();
        String created_at = teachersDataBean.getCreated_at();
        final String id = teachersDataBean.getId();

        homeTeacherView.teacherProfileName.setText( first_name + last_name );
        // Joining with a String turns a null field into the text "null"; for example, a missing
        // specialization is shown as null.
        homeTeacherView.mathsScienceTeacherHometab1Txt.setText( specialization + "" );
        homeTeacherView.teacherClassTxt.setText("" + post);
        // For example, a current class of "7" is shown as "7 std.".
        homeTeacherView.stdTeacherHomeTab1Txt.setText( current_class + " std." );
        homeTeacherView.subjectTeacherHomeTab1Txt.setText( "Subject" );

        // Without an image URL, an empty string goes through Util.getManagedUrl, and profile_image
        // serves as the placeholder.
        if (teacher_profile_image_url != null)
            GlideUtil.loadImage( mContext, homeTeacherView.teacherProfileImage, Util.getManagedUrl( teacher_profile_image_url ), R.drawable.profile_image );
        else
            GlideUtil.loadImage( mContext, homeTeacherView.teacherProfileImage, Util.getManagedUrl( "" ), R.drawable.profile_image );

        // Rebuilt on each bind so the captured name, id and bean match the row shown; it replaces
        // the previous listener.
        homeTeacherView.imageBtnMessage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, ChatRoomActivity.class );
                // Only the first name is sent as the chat's name extra.
                intent.putExtra( "name", first_name );
                intent.putExtra( "id", id );
                // The chat image comes from getProfile_image, a different field from the
                // teacher_profile_image used for the row picture. It is read at tap time, so that
                // object must be non-null then.
                intent.putExtra( "profileImage", teachersDataBean.getProfile_image().getUrl() );
                // Every teacher's chat is started with chatType ONE_ON_ONE and isNew true.
                intent.putExtra( "chatType", "ONE_ON_ONE" );
                intent.putExtra( "isNew", true );
                mContext.startActivity( intent );
            }
        } );
    }

    /**
     * Refills the existing list in place and redraws. A null argument makes addAll throw, and a
     * null adapter list means nothing happens.
     */
    public void updateData(ArrayList<TeachersDataBean> aTeachersDataBeanArrayList) {

        if (teachersDataBeanArrayList != null) {
            teachersDataBeanArrayList.clear();
            teachersDataBeanArrayList.addAll( aTeachersDataBeanArrayList );
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return teachersDataBeanArrayList.size();
    }

    class HomeTeacherView extends RecyclerView.ViewHolder {

        private TextView teacherProfileName;
        private TextView teacherClassTxt;
        private TextView stdTeacherHomeTab1Txt;
        private TextView mathsScienceTeacherHometab1Txt;
        private TextView subjectTeacherHomeTab1Txt;
        private ImageButton imageBtnMessage;
        private CircleImageView teacherProfileImage;

        HomeTeacherView(View itemView) {
            super( itemView );

            teacherProfileName = (TextView) itemView.findViewById( R.id.tvTeacherName_HomeTab1Teacher );
            teacherProfileImage = (CircleImageView) itemView.findViewById( R.id.circularImageview_Teacher );
            teacherClassTxt = (TextView) itemView.findViewById( R.id.tvTeacherClass_HomeTab1 );
            stdTeacherHomeTab1Txt = (TextView) itemView.findViewById( R.id.tvStd_TeacherHomeTab1 );
            mathsScienceTeacherHometab1Txt = (TextView) itemView.findViewById( R.id.tvMathsScience_TeacherHometab1 );
            imageBtnMessage = (ImageButton) itemView.findViewById( R.id.imageBtnMessage_HomeTab1Layout );
            subjectTeacherHomeTab1Txt = (TextView) itemView.findViewById( R.id.tvSubject_TeacherHomeTab1 );

        }
    }
}
