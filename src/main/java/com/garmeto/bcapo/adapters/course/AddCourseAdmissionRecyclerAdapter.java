/*
 * Shows courses as checkable rows, where tapping either the check image or the whole row toggles
 * the course's selected flag. Both taps run the same steps. First, selecting a new course is
 * refused once AddCourseAdmissionActivity's static sSelectedCoursesSize equals
 * sMaxSelectedCoursesSize. Otherwise the flag on the list entry is flipped, the registered
 * OnCourseSelect listener is told, and all rows are redrawn. Selection state lives on the
 * CourseBean objects themselves, and selectedCourse hands back the whole list with those flags.
 */
package com.garmeto.bcapo.adapters.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.courses.CourseBean;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.AddCourseAdmissionActivity;

import java.util.ArrayList;

public class AddCourseAdmissionRecyclerAdapter extends RecyclerView.Adapter {

    private ArrayList<CourseBean> data;

    /**
     * Optional. When it is unset, toggles still change the flags and redraw the rows, but no
     * listener is called.
     */
    private OnCourseSelect onCourseSelect;

    public AddCourseAdmissionRecyclerAdapter(Context context, ArrayList<CourseBean> data) {
        this.data = data;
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
        final ItemHolder itemHolder = ((ItemHolder) holder);
        itemHolder.titleTxt.setText(data.get(position).getCourse_name());

        // Both branches set the image from the bean's flag, so a recycled row never keeps another
        // course's check state.
        if (data.get(position).isSelected()) {
            itemHolder.checkImg.setImageResource(R.drawable.active_check_box);
        } else {
            itemHolder.checkImg.setImageResource(R.drawable.inactive_check_box);
        }


        itemHolder.checkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CourseBean adapterCourse = data.get(position);

                // Only selecting is capped. With the maximum at 3 and 3 already counted, tapping
                // an unchecked course shows the toast and changes nothing, while tapping a checked
                // one still unchecks it. This adapter never changes the count itself.
                if(AddCourseAdmissionActivity.sSelectedCoursesSize == AddCourseAdmissionActivity.sMaxSelectedCoursesSize && !adapterCourse.isSelected()){
                    Alerts.showToast(itemHolder.checkImg.getContext(),"Max " + AddCourseAdmissionActivity.sMaxSelectedCoursesSize + " courses can be selected.");
                    return;
                }

                data.get(position).setSelected(!adapterCourse.isSelected());
                adapterCourse.setSelectedCourceId(data.get(position).getSelectedCourceId());

                if (onCourseSelect != null) {
                    // courseBean and adapterCourse are the same list entry, so the flag passed
                    // here is the new value after the flip.
                    onCourseSelect.onCourseSelected(courseBean.isSelected(), adapterCourse);
                }

                // Redraws every row so the check image matches the flipped flag.
                notifyDataSetChanged();
            }
        });


        // The whole row repeats the check image's handler, so a tap anywhere on it toggles the
        // course.
        itemHolder.mSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CourseBean adapterCourse = data.get(position);

                if(AddCourseAdmissionActivity.sSelectedCoursesSize == AddCourseAdmissionActivity.sMaxSelectedCoursesSize && !adapterCourse.isSelected()){
                    Alerts.showToast(itemHolder.checkImg.getContext(),"Max " + AddCourseAdmissionActivity.sMaxSelectedCoursesSize + " courses can be selected.");
                    return;
                }

                data.get(position).setSelected(!adapterCourse.isSelected());
                adapterCourse.setSelectedCourceId(data.get(position).getSelectedCourceId());

                if (onCourseSelect != null) {
                    onCourseSelect.onCourseSelected(courseBean.isSelected(), adapterCourse);
                }

                notifyDataSetChanged();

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

        RelativeLayout mSelectCourse;

        public ItemHolder(View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
            checkImg = (ImageView) itemView.findViewById(R.id.checkImg);
            mSelectCourse = (RelativeLayout) itemView.findViewById(R.id.selectCourseLayout);
        }
    }

    public interface OnCourseSelect {
        void onCourseSelected(boolean isSelected, CourseBean course);
    }

    /**
     * Returns the full backing list, unselected entries included; read isSelected on each entry to
     * find the chosen courses.
     */
    public ArrayList<CourseBean> selectedCourse() {
        return data;
    }

}
