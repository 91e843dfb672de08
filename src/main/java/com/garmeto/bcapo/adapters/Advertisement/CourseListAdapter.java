/*
 * Shows a checklist of course names, drawing an active or inactive selection box from each bean's
 * selected flag. Tapping a row flips that flag on the shared bean, reports the change to the
 * listener set through setCourseRemoveListener, and redraws every row. The listener must be set
 * before the first tap, because the click handler calls it with no null check.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolCollegeCoursesList;
import com.garmeto.bcapo.R;
import com.garmeto.util.ResUtil;

import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held as given, not copied, so the selected flags written on tap land in the caller's beans;
     * they are the only record of which courses are chosen.
     */
    ArrayList<SchoolCollegeCoursesList.DataBean> data;

    private OnSelectedCourseRemoveListener courseRemoveListener;

    public CourseListAdapter(Context context, ArrayList<SchoolCollegeCoursesList.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the ad duration row layout; the holder adapts it by showing its divider and
        // moving the text.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_duration_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SchoolCollegeCoursesList.DataBean list = data.get(position);
        viewHolder.mCourseValue.setTextColor(ResUtil.getColor(viewHolder.itemView.getResources(), R.color.greyish_brown));
        viewHolder.mCourseValue.setText(list.getValue());
        if(list.isSelected()){
            viewHolder.mSelectImg.setImageResource(R.drawable.selection_box_active);
        }else {
            viewHolder.mSelectImg.setImageResource(R.drawable.selection_box_inactive);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is true when the row was selected before the tap and has just
                // been cleared, and false when it has just been selected.
                if(list.isSelected()) {
                    list.setSelected(false);
                    courseRemoveListener.onCourseRemoved(list.getValue(), list.getId(), true);
                }else {
                    list.setSelected(true);
                    courseRemoveListener.onCourseRemoved(list.getValue(), list.getId(), false);
                }
                // Rebinds every row so the tapped row's box image matches its new flag.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mCourseValue;
        private ImageView mSelectImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mCourseValue = (TextView) itemView.findViewById(R.id.tvDuration);
            mSelectImg = (ImageView) itemView.findViewById(R.id.selectImg);

            View divider = itemView.findViewById(R.id.durationDivider);
            divider.setVisibility(View.VISIBLE);

            // Fresh params carry none of the XML's alignment rules, so the text is placed only by
            // these margins: 10dp from the left and 19dp from the top.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) ResUtil.pxFromDp(context, 10), (int) ResUtil.pxFromDp(context, 19), 0, 0);
            mCourseValue.setLayoutParams(params);
        }
    }

    public void setCourseRemoveListener(OnSelectedCourseRemoveListener courseRemoveListener) {
        this.courseRemoveListener = courseRemoveListener;
    }

    public interface OnSelectedCourseRemoveListener {
        void onCourseRemoved(String course, int id, boolean isCourseAdded);
    }

}
