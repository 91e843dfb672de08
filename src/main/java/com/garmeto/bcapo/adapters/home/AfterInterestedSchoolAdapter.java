/*
 * Lists school or college courses in one of two modes, chosen by comparing the from value with
 * string resource IDs. For create_teacher_profile and ad_for_admission, rows act as checkboxes. Up
 * to five courses can be picked, each bean's selected flag is toggled, and the names and IDs are
 * mirrored in classRoles and classIds and passed to onClassRoleSelectedListener. In every other
 * mode a row tap picks a single course through updateRadioClicks. That method remembers the
 * position, refreshes all rows so only that radio is checked, and reports the course ID and name
 * to the hosting Context, which must implement GetCourseIdListener.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.SchoolCollegeCoursesList;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class AfterInterestedSchoolAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SchoolCollegeCoursesList.DataBean> schoolBeans;
    /**
     * Position of the single-mode selection, or -1 when none is chosen; onBindViewHolder checks a
     * row's radio only when its position equals this.
     */
    private int prevoiusSelectedPosition = -1;
    /**
     * ID sent to GetCourseIdListener, built as a string from the bean's id or, when that is 0,
     * from its ad job id.
     */
    private String courseID = "";
    private onClassRoleSelectedListener classRoleSelectedListener;
    /**
     * classRoles and classIds run in parallel: every add or remove below changes both together.
     */
    private ArrayList<String> classRoles = new ArrayList<String>();
    private ArrayList<Integer> classIds = new ArrayList<Integer>();

    /**
     * Mode flag holding a string resource ID. It is assigned only in the constructor, so the
     * per-holder setup done in MyViewHolder matches it for the adapter's lifetime.
     */
    private int from;

    public interface onClassRoleSelectedListener {
        void classRolesName(ArrayList<String> classRoles, ArrayList<Integer> classIds);
    }

    /**
     * The classRole listener is not taken here. setClassRoleSelectedListener must be called before
     * a course can be picked in checkbox mode, because picking calls it without a null check.
     */
    public AfterInterestedSchoolAdapter(Context context, ArrayList<SchoolCollegeCoursesList.DataBean> schoolBeans, int from) {
        this.context = context;
        this.schoolBeans = schoolBeans;
        this.from = from;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.intersted_school_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderUncast, final int position) {
        final SchoolCollegeCoursesList.DataBean data = schoolBeans.get(position);

        final MyViewHolder myViewHolder = (MyViewHolder) holderUncast;
        myViewHolder.mCourseName.setText(data.getValue());
        // Rows are rebound after every radio change, so this line is what clears the old check and
        // sets the new one.
        myViewHolder.mRadioBtn.setChecked(prevoiusSelectedPosition == position);
        // The icon follows the bean's own selected flag, so selections survive scrolling and
        // rebinding.
        myViewHolder.mCheckbox.setImageResource(data.isSelected() ? R.drawable.selection_box_active : R.drawable.selection_box_inactive);
        myViewHolder.mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning a box off needs no limit check and, unlike turning one on, does not call
                // the listener.
                if (data.isSelected()) {
                    myViewHolder.mCheckbox.setImageResource(R.drawable.selection_box_inactive);
                    data.setSelected(false);
                    classRoles.remove(data.getValue());
                    // Integer.valueOf makes this remove(Object), which removes the ID by value;
                    // passing the int would call remove(int) and drop the element at that index
                    // instead.
                    classIds.remove(Integer.valueOf(data.getId()));
                } else {
                    // The count is taken over the whole list on each tap, from the beans' flags
                    // rather than from classIds.
                    int selectedAdsCount = 0;
                    for (int j = 0; j < schoolBeans.size(); j++) {
                        if (schoolBeans.get(j).isSelected()) {
                            selectedAdsCount++;
                        }
                    }


                    // A new pick is allowed only while fewer than five are selected. With 4
                    // selected the tap makes 5; with 5 selected the toast is shown and nothing
                    // changes.
                    if (selectedAdsCount < 5) {
                        if (data.isSelected()) {
                            myViewHolder.mCheckbox.setImageResource(R.drawable.selection_box_inactive);
                            data.setSelected(false);
                            classRoles.remove(data.getValue());
                            classIds.remove(Integer.valueOf(data.getId()));
                        } else {
                            myViewHolder.mCheckbox.setImageResource(R.drawable.selection_box_active);
                            data.setSelected(true);
                            classRoles.add(data.getValue());
                            classIds.add(data.getId());
                        }

                        // The same two list instances are passed on every call, so a listener that
                        // keeps them sees later changes too.
                        classRoleSelectedListener.classRolesName(classRoles, classIds);
                    } else {
                        Alerts.showToastAtTop(context, "Selected courses should not me more than 5.");
                    }

                }

            }
        });
        // A tap anywhere on the row toggles the checkbox in checkbox mode, with the same five-item
        // limit, or picks this course in radio mode.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (from == R.string.create_teacher_profile || from == R.string.ad_for_admission) {
                    if (data.isSelected()) {
                        myViewHolder.mCheckbox.setImageResource(R.drawable.selection_box_inactive);
                        data.setSelected(false);
                        classRoles.remove(data.getValue());
                        classIds.remove(Integer.valueOf(data.getId()));
                    } else {
                        int selectedAdsCount = 0;
                        for (int j = 0; j < schoolBeans.size(); j++) {
                            if (schoolBeans.get(j).isSelected()) {
                                selectedAdsCount++;
                            }
                        }


                        if (selectedAdsCount < 5) {
                            if (data.isSelected()) {
                                myViewHolder.mCheckbox.setImageResource(R.drawable.selection_box_inactive);
                                data.setSelected(false);
                                classRoles.remove(data.getValue());
                                classIds.remove(Integer.valueOf(data.getId()));
                            } else {
                                myViewHolder.mCheckbox.setImageResource(R.drawable.selection_box_active);
                                data.setSelected(true);
                                classRoles.add(data.getValue());
                                classIds.add(data.getId());
                            }

                            classRoleSelectedListener.classRolesName(classRoles, classIds);
                        } else {
                            Alerts.showToastAtTop(context, "Selected courses should not me more than 5.");
                        }
                    }

                } else {
                    // Uses the position captured when the row was bound.
                    updateRadioClicks(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return schoolBeans.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Returns the base value, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row's views once and, in two of the radio modes, handles taps on the radio
     * button itself.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCourseName;
        private RelativeLayout mCourseLayout;
        private RadioButton mRadioBtn;
        private ImageButton mCheckbox;


        public MyViewHolder(View itemView) {
            super(itemView);
            mCourseName = (TextView) itemView.findViewById(R.id.tvCouresName);
            mRadioBtn = itemView.findViewById(R.id.radioBtn);
            mCheckbox = itemView.findViewById(R.id.checkbox);
            mCourseLayout = itemView.findViewById(R.id.courseLayout);

            // In checkbox mode the radio is hidden and the checkbox shown; other modes keep the
            // layout's own visibility.
            if (from == R.string.create_teacher_profile || from == R.string.ad_for_admission) {
                mRadioBtn.setVisibility(View.GONE);
                mCheckbox.setVisibility(View.VISIBLE);
            }

            // Only these two modes make the radio button itself clickable; in the other radio
            // modes a pick comes from tapping the row.
            if (from == R.string.interested_for_admission || from == R.string.school_student_edit_class) {
                mRadioBtn.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {


            if (view.getId() == R.id.radioBtn) {
                if (from == R.string.interested_for_admission || from == R.string.school_student_edit_class) {
                    // The position is read at tap time here, unlike the row click handler, which
                    // uses the bound position.
                    updateRadioClicks(getAdapterPosition());
                }
            }
        }


    }

    /**
     * Records the chosen position and derives courseID: a bean with id 27 gives "27", and one with
     * id 0 and ad job id 12 gives "12". notifyDataSetChanged rebinds every row so only this radio
     * is checked. The Context is then cast to GetCourseIdListener, which throws ClassCastException
     * if the Context does not implement it.
     */
    public void updateRadioClicks(int position) {
        prevoiusSelectedPosition = position;
        if (schoolBeans.get(prevoiusSelectedPosition).getId() != 0) {
            courseID = String.valueOf(schoolBeans.get(prevoiusSelectedPosition).getId());
        } else {
            courseID = String.valueOf(schoolBeans.get(prevoiusSelectedPosition).getAd_job_id());
        }
        String courseName = String.valueOf(schoolBeans.get(prevoiusSelectedPosition).getValue());
        notifyDataSetChanged();
        ((GetCourseIdListener) context).updateId(courseID, courseName);

    }

    /**
     * Swaps in a new list and redraws everything. prevoiusSelectedPosition, classRoles and
     * classIds are kept, and the checkbox icons come from the new beans' selected flags.
     */
    public void updateSchool(ArrayList<SchoolCollegeCoursesList.DataBean> schoolsList) {
        this.schoolBeans = schoolsList;
        notifyDataSetChanged();
    }

    public onClassRoleSelectedListener getClassRoleSelectedListener() {
        return classRoleSelectedListener;
    }

    public void setClassRoleSelectedListener(onClassRoleSelectedListener classRoleSelectedListener) {
        this.classRoleSelectedListener = classRoleSelectedListener;
    }

    /**
     * Must be implemented by the Context passed to the constructor; it receives the single pick
     * made in radio mode.
     */
    public interface GetCourseIdListener {
        void updateId(String courseId, String courseName);

    }
}
