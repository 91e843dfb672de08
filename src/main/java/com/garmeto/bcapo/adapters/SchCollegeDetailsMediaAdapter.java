/*
 * Shows media thumbnails for a school or college page and reports a tapped item's attachment URL
 * to a listener. Each bound row passes its attachment URL through Util.getManagedUrl and loads it
 * into a round image with a profile placeholder. The click handler sends the unmodified URL to the
 * listener set through setImgVideoClickListener.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.ParseSchoolCollegeView;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SchCollegeDetailsMediaAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ParseSchoolCollegeView.DataBean.MediaUploadsBean> mediaUploadsBeans;
    private onImgVideoClickListener imgVideoClickListener;

    public SchCollegeDetailsMediaAdapter(Context context, ArrayList<ParseSchoolCollegeView.DataBean.MediaUploadsBean> mediaUploadsBeans) {
        this.context = context;
        this.mediaUploadsBeans = mediaUploadsBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.schcoll_image_layout_list,viewGroup,false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        MyviewHolder holder = (MyviewHolder) viewHolder;

        // url is final so the click listener built below can capture it; each bind makes a new
        // listener, so a recycled holder reports its current item.
        final String url = mediaUploadsBeans.get(i).getAttachment().getUrl();

        GlideUtil.loadImage(context, holder.mImg, Util.getManagedUrl(url), R.drawable.profile_image);

        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener field is read at tap time, not at bind time, so a listener set
                // after binding still receives clicks.
                imgVideoClickListener.selectedMedia(url);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mediaUploadsBeans.size();
    }

    /**
     * Swaps in a new list and redraws every thumbnail.
     */
    public void updateData(ArrayList<ParseSchoolCollegeView.DataBean.MediaUploadsBean> m) {
        mediaUploadsBeans = m;
        notifyDataSetChanged();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mImg;

        public MyviewHolder(View itemView) {
            super(itemView);

            mImg = itemView.findViewById(R.id.imageViewSchColl_Adpter);
        }
    }
    /**
     * Callback for a tapped thumbnail; it receives the raw attachment URL, not the managed one
     * used for loading.
     */
    public interface onImgVideoClickListener {
        void selectedMedia(String url);
    }

    public onImgVideoClickListener getImgVideoClickListener() {
        return imgVideoClickListener;
    }

    public void setImgVideoClickListener(onImgVideoClickListener imgVideoClickListener) {
        this.imgVideoClickListener = imgVideoClickListener;
    }

}
