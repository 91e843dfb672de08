/*
 * Shows courses as rows with a check image. Tapping it toggles the course's selected flag, redraws
 * all rows and reports the new state to an optional OnCourseSelect listener. The flag lives on
 * each CourseBean in the list, so the list passed in is itself the selection state.
 */
package com.garmeto.bcapo.adapters.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.courses.CourseBean;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class CourseRecyclerAdapter extends RecyclerView.Adapter {

    private ArrayList<CourseBean> data;
    private Context mContext;

    private OnCourseSelect onCourseSelect;

    public CourseRecyclerAdapter(Context context, ArrayList<CourseBean> data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.viewtype_course_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final CourseBean courseBean = data.get(position);
        ItemHolder itemHolder = ((ItemHolder) holder);
        itemHolder.titleTxt.setText(data.get(position).getCourse_name());

        // Captured at bind time, and the click handler flips this copy. It stays current because
        // each toggle redraws every row and captures it again. For example, a row bound as
        // unselected sets the flag to true on tap, and the rebind then captures true.
        final boolean isSelected = data.get(position).isSelected();

        if (isSelected) {
            itemHolder.checkImg.setImageResource(R.drawable.active_check_box);
        } else {
            itemHolder.checkImg.setImageResource(R.drawable.inactive_check_box);
        }

        itemHolder.checkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CourseBean adapterCourse = data.get(position);
                adapterCourse.setSelected(!isSelected);

                // Rows are redrawn before the listener runs, and the listener reads the flag from
                // the bean, so it sees the value just set.
                notifyDataSetChanged();
                if (onCourseSelect != null) {
                    onCourseSelect.onCourseSelected(adapterCourse.isSelected(), adapterCourse);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnCourseSelect(OnCourseSelect onCourseSelect) {
        this.onCourseSelect = onCourseSelect;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        TextView titleTxt;
        ImageView checkImg;

        public ItemHolder(View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
            checkImg = (ImageView) itemView.findViewById(R.id.checkImg);
        }
    }

    /**
     * Receives the course's new selected flag together with the course that changed.
     */
    public interface OnCourseSelect {
        void onCourseSelected(boolean isSelected, CourseBean courseBean);
    }

}
