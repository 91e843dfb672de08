/*
 * onBindViewHolder loads an empty URL with the profile_image drawable into each row's
 * CircleImageView. getItemCount returns 0, so RecyclerView asks this adapter for no rows.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllStudentImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    public AllStudentImageRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context; mContext is used only for loading the image.
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_verify_all_student_profile_layout_schcoll, parent, false);
        final RecyclerView.ViewHolder viewHolder = new AllStudentImageView(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AllStudentImageView holderLocal = (AllStudentImageView) holder;
        // No data is read for the position; every row gets the same request.
        GlideUtil.loadImage(mContext, holderLocal.studentImage, "", R.drawable.profile_image);

    }

    @Override
    public int getItemCount() {
        return 0;

    }

    /**
     * Holds the row's circular image view, found once per holder.
     */
    class AllStudentImageView extends RecyclerView.ViewHolder {
        CircleImageView studentImage;


        public AllStudentImageView(View itemView) {
            super(itemView);
            studentImage = itemView.findViewById(R.id.imageViewAllStudent);

        }
    }
}
