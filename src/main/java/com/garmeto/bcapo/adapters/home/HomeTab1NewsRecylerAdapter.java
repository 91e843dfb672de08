/*
 * Binds school news items to RecyclerView rows. Each row shows the message, the topic, the update
 * time split into a date with a Today or Previous prefix and a time, an optional attachment
 * picture, and the school's profile picture. The adapter works on the list handed to its
 * constructor, and updateData refills that list in place before notifying the RecyclerView.
 * Tapping the attachment picture opens it full screen through IntentUtil.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.NewsDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class HomeTab1NewsRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the caller and the adapter share
     * one list.
     */
    ArrayList<NewsDataBean> newsDataBeanArrayList = new ArrayList<NewsDataBean>();
    Context mContext;

    public HomeTab1NewsRecylerAdapter(Context aContext, ArrayList<NewsDataBean> listItems) {
        newsDataBeanArrayList = listItems;
        mContext = aContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hometab1_fragment_news_list_layout, parent, false);
        return new HomeNewsView(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomeNewsView homeNewsView = (HomeNewsView) holder;

        NewsDataBean dataBean = newsDataBeanArrayList.get(position);
        NewsDataBean.SchoolDetailsBean school_details = dataBean.getSchool_details();

        // Starts empty, so a missing school or school profile image still gives a non-null URL;
        // only getUrl itself can make it null.
        String school_profile_url = "";

        if (school_details != null) {
            if (school_details.getProfile_image() != null)
                school_profile_url = school_details.getProfile_image().getUrl();
        }

        // Requires a non-null attachment object on every bean; only its URL may be null.
        final String attachmentUrl = dataBean.getAttachment().getUrl();
        String topic = dataBean.getTopic();
        String messageX = dataBean.getMessageX();
        String created_at = dataBean.getCreated_at();
        String updated_at = dataBean.getUpdated_at();
        dataBean.getParticular_students();
        dataBean.getTo_class();

        // Date and time both come from updated_at, not created_at.
        DateTime newsDateTime = AppDateUtil.getDateTime( updated_at );

        String home1NewsDate = AppDateUtil.onlyDate_ddMMyyyy( newsDateTime );
        String home1NewsTime = AppDateUtil.onlyTime_HHmm( newsDateTime );

        // Items dated today get the prefix "Today, " before the date, and all others get
        // "Previous, ".
        if (AppDateUtil.isToday( newsDateTime ))
            homeNewsView.tvTodayDate.setText( "Today, " + home1NewsDate );
        else
            homeNewsView.tvTodayDate.setText( "Previous, " + home1NewsDate );

        homeNewsView.tvTime.setText( home1NewsTime );
        homeNewsView.tvTitleDescription.setText( messageX + "" );
        homeNewsView.tvCricketMatchParticipation.setText(  topic + "" );

        // A null attachment URL hides the picture with GONE. Otherwise the view is made visible
        // again, which a recycled row hidden for an earlier item needs.
        if (attachmentUrl == null)
            homeNewsView.attachmentImage.setVisibility( View.GONE );
        else {
            homeNewsView.attachmentImage.setVisibility( View.VISIBLE );
            GlideUtil.loadImage( mContext, homeNewsView.attachmentImage, Util.getManagedUrl( attachmentUrl ), R.drawable.profile_image );
        }

        // Covers getUrl returning null: an empty string then goes through Util.getManagedUrl, with
        // profile_image as the placeholder.
        if (school_profile_url != null)
            GlideUtil.loadImage( mContext, homeNewsView.circleImageView, Util.getManagedUrl( school_profile_url ), R.drawable.profile_image );
        else
            GlideUtil.loadImage( mContext, homeNewsView.circleImageView, Util.getManagedUrl( "" ), R.drawable.profile_image );

        // Set on every bind so the listener opens the URL of the row currently shown; while the
        // picture is GONE it receives no taps.
        homeNewsView.attachmentImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openFullScreenImage( mContext, attachmentUrl );
            }
        } );
    }

    /**
     * Refills the existing list in place and redraws. A null argument makes addAll throw, and a
     * null adapter list means nothing happens.
     */
    public void updateData(ArrayList<NewsDataBean> aNewsDataBeanArrayList) {

        if (newsDataBeanArrayList != null) {
            newsDataBeanArrayList.clear();
            newsDataBeanArrayList.addAll( aNewsDataBeanArrayList );
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return newsDataBeanArrayList.size();
    }

    class HomeNewsView extends RecyclerView.ViewHolder {

        private CircleImageView circleImageView;
        private TextView tvTitleDescription;
        private TextView tvTodayDate;
        private TextView tvTime;
        private TextView tvCricketMatchParticipation;
        private ImageView imageViewVectorSmart;
        private ImageView attachmentImage;

        HomeNewsView(View itemView) {
            super( itemView );
            tvCricketMatchParticipation = (TextView) itemView.findViewById( R.id.tvCricketMatchParticipation_HomeTab1News );
            circleImageView = (CircleImageView) itemView.findViewById( R.id.circleImageView_HomeTab1News );
            tvTitleDescription = (TextView) itemView.findViewById( R.id.tvTitle_Description_HomeTab1News );
            tvTodayDate = (TextView) itemView.findViewById( R.id.tvTodayDate_HomeTab1News );
            tvTime = (TextView) itemView.findViewById( R.id.tvTime_HomeTab1News );

            imageViewVectorSmart = (ImageView) itemView.findViewById( R.id.imageViewVectorSmart_HomeTab1News );
            attachmentImage = (ImageView) itemView.findViewById( R.id.newsImage );
        }
    }
}
