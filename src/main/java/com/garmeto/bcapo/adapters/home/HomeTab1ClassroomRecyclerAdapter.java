/*
 * Shows classroom posts in a RecyclerView. Each row gets the poster's name and picture, the post's
 * class line, the message, the topic, and the date and time, plus a download icon when the post
 * has a content type. The adapter works on the list passed in by its creator, and updateData
 * refills that same list in place before redrawing. Each row's ConstraintLayout is rearranged on
 * bind, and the holder keeps a snapshot of the inflated constraints so that a recycled row can be
 * restored when it shows an attachment again. Tapping the icon opens a PDF in WebViewActivity, or
 * any other file as a full-screen image.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.ClassroomDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.WebViewActivity;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class HomeTab1ClassroomRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The constructor replaces this with the caller's list object rather than a copy, so
     * updateData's clear and addAll change the caller's list too.
     */
    ArrayList<ClassroomDataBean> classroomUpdatesArrayList = new ArrayList<ClassroomDataBean>();

    public HomeTab1ClassroomRecyclerAdapter(final Context aContext, ArrayList<ClassroomDataBean> classroomUpdates) {
        mContext = aContext;
        classroomUpdatesArrayList = classroomUpdates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home1_classroom_fragment_list_layout, parent, false);
        return new HomeViewClassroom(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomeViewClassroom homeViewClassroom = (HomeViewClassroom) holder;

        ClassroomDataBean dataBean = classroomUpdatesArrayList.get(position);
        // Assumes each bean has a non-null attachment, and user details with a non-null teacher
        // profile image, because these getters are chained without checks.
        final String attachment = dataBean.getAttachment().getUrl();
        String file_size_in_bytes = dataBean.getFile_size_in_bytes();
        String user_id = dataBean.getUser_id();
        String to_class_details = dataBean.getTo_class_details();
        String created_at = dataBean.getCreated_at();
        final String filetype = dataBean.getContent_type();
        String topic = dataBean.getTopic();
        String post = dataBean.getPost();
        String message = dataBean.getMessage();

        String first_name = dataBean.getUser_details().getFirst_name();
        String studying_in = dataBean.getUser_details().getStudying_in();
        String specialization = dataBean.getUser_details().getSpecialization();
        String teacher_profile_image_url = dataBean.getUser_details().getTeacher_profile_image().getUrl();

        DateTime home1ClassroomDateTime = AppDateUtil.getDateTime( created_at );
        boolean isToday = AppDateUtil.isToday( home1ClassroomDateTime );
        String home1ClassroomDate = AppDateUtil.onlyDate_ddMMyyyy( home1ClassroomDateTime );
        String home1ClassroomTime = AppDateUtil.onlyTime_HHmm( home1ClassroomDateTime );

        // A null size, or the literal text "null" in any letter case, leaves the size label empty.
        if (file_size_in_bytes != null && !file_size_in_bytes.equalsIgnoreCase( "null" ))
            homeViewClassroom.pdfFileTxt.setText( file_size_in_bytes + "" );
        else
            homeViewClassroom.pdfFileTxt.setText( "" + "" );

        // Without an attachment the download icon is hidden and the text views move up to close the gap
        if (filetype == null) {
            homeViewClassroom.imageViewDownloadpdf.setVisibility( View.GONE );
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone( homeViewClassroom.layout );
            constraintSet.connect( R.id.chapter5ProblemClassroom, ConstraintSet.TOP, R.id.teacherProfileStudyingValue, ConstraintSet.BOTTOM, 0 );
            constraintSet.connect( R.id.tvPdfFileClassroom, ConstraintSet.TOP, R.id.chapter5ProblemClassroom, ConstraintSet.BOTTOM, 0 );
            constraintSet.applyTo( homeViewClassroom.layout );
        } else {
            // Reapplies the constraints captured when the holder was built, undoing any
            // rearrangement left by a no-attachment row this recycled view showed before. After
            // that, the topic line is anchored below the icon.
            homeViewClassroom.initialConstraints.applyTo( homeViewClassroom.layout );
            homeViewClassroom.imageViewDownloadpdf.setVisibility( View.VISIBLE );
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone( homeViewClassroom.layout );
            // The 10dp margin is converted to pixels and cast to int, which drops any fraction;
            // for example, 27.5 becomes 27.
            constraintSet.connect( R.id.tvPdfFileClassroom, ConstraintSet.TOP, R.id.imageViewDownloadpdf, ConstraintSet.BOTTOM, (int) ResUtil.pxFromDp( mContext, 10.0F ) );
            constraintSet.applyTo( homeViewClassroom.layout );
        }

        // A new listener replaces the previous one on every bind, so the captured filetype and
        // attachment always belong to the row currently shown.
        homeViewClassroom.imageViewDownloadpdf.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact content type "application/pdf" goes to the web view with the
                // "classroom_pdf" source extra; any other type, including null, is opened as an
                // image.
                if (filetype != null && filetype.equals( "application/pdf" )) {
                    String pdfUrl = Util.getManagedUrl( attachment );
                    Intent pdfIntent = new Intent( mContext, WebViewActivity.class );
                    pdfIntent.putExtra( "url", pdfUrl );
                    pdfIntent.putExtra( "from", "classroom_pdf" );
                    mContext.startActivity( pdfIntent );
                } else {
                    IntentUtil.openFullScreenImage( mContext, attachment );
                }
            }
        } );

        // A post of "SELF", in any letter case, becomes empty so that only the class part remains
        // in the combined text.
        if (post != null) {
            if (post.equalsIgnoreCase( "SELF" ))
                post = "";
        }

        // Passes the post and the " Class " label with class details to ResUtil, together with the
        // warm_grey color, to fill the classroom line.
        ResUtil.doColorSpanForSecondString( mContext, post, " Class " + to_class_details, homeViewClassroom.teacherClassroomTxt, R.color.warm_grey );
        homeViewClassroom.home1_classroom_date.setText( home1ClassroomDate + "" );
        homeViewClassroom.home1_classroom_time.setText( home1ClassroomTime + "" );
        homeViewClassroom.studentProfileName.setText( first_name + "" );
        homeViewClassroom.chapter5ProblemClassroomTxt.setText( message + "" );
        homeViewClassroom.pdfFileTxt.setText( topic );

        // Without an image URL, an empty string goes through Util.getManagedUrl, and profile_image
        // serves as the placeholder drawable.
        if (teacher_profile_image_url != null)
            GlideUtil.loadImage( mContext, homeViewClassroom.studentProfileImage, Util.getManagedUrl( teacher_profile_image_url ), R.drawable.profile_image );
        else
            GlideUtil.loadImage( mContext, homeViewClassroom.studentProfileImage, Util.getManagedUrl( "" ), R.drawable.profile_image );

    }

    /**
     * Refills the existing list and redraws. A null argument makes addAll throw, and a null
     * adapter list means nothing is changed or refreshed.
     */
    public void updateData(ArrayList<ClassroomDataBean> aClassroomDataBeanArrayList) {

        if (classroomUpdatesArrayList != null) {
            classroomUpdatesArrayList.clear();
            classroomUpdatesArrayList.addAll( aClassroomDataBeanArrayList );
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return classroomUpdatesArrayList.size();
    }


    class HomeViewClassroom extends RecyclerView.ViewHolder {
        private TextView studentProfileName;
        private TextView teacherClassroomTxt;
        private TextView teacherProfileStudyingValue;
        private TextView chapter5ProblemClassroomTxt;
        private TextView pdfFileTxt;
        private ImageView imageViewDownloadpdf;
        private CircleImageView studentProfileImage;
        private TextView home1_classroom_date;
        private TextView home1_classroom_time;
        private ConstraintLayout layout;
        /**
         * Snapshot of the layout's constraints as inflated; onBindViewHolder applies it to reset a
         * reused row before laying out an attachment.
         */
        private ConstraintSet initialConstraints;

        HomeViewClassroom(View itemView) {
            super( itemView );

            studentProfileName = (TextView) itemView.findViewById( R.id.studentProfileName );
            studentProfileImage = (CircleImageView) itemView.findViewById( R.id.studentProfileImage );
            teacherClassroomTxt = (TextView) itemView.findViewById( R.id.teacherClassroom );
            teacherProfileStudyingValue = (TextView) itemView.findViewById( R.id.teacherProfileStudyingValue );
            home1_classroom_date = (TextView) itemView.findViewById( R.id.home1_classroom_date );
            home1_classroom_time = (TextView) itemView.findViewById( R.id.home1_classroom_time );

            imageViewDownloadpdf = (ImageView) itemView.findViewById( R.id.imageViewDownloadpdf );
            chapter5ProblemClassroomTxt = (TextView) itemView.findViewById( R.id.chapter5ProblemClassroom );
            pdfFileTxt = (TextView) itemView.findViewById( R.id.tvPdfFileClassroom );
            layout = (ConstraintLayout) itemView.findViewById( R.id.layout );
            initialConstraints = new ConstraintSet();
            initialConstraints.clone( layout );
        }
    }
}
