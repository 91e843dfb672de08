/*
 * Lists the courses passed in under the "course" key in a vertical RecyclerView and relays each
 * check or uncheck from the row adapter to the hosting AddCourseAdmissionActivity. onAttach
 * captures the host and onCreate reads the list. onViewCreated wires the adapter and registers
 * this fragment as its OnCourseSelect listener, and onCourseSelected turns each event into
 * addSelectedCourse or removeSelectedCourse.
 */
package com.garmeto.bcapo.fragments.course;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeto.backend.model.courses.CourseBean;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.AddCourseAdmissionActivity;
import com.garmeto.bcapo.adapters.course.AddCourseAdmissionRecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;

import java.util.ArrayList;

public class AddCourseAdmissionFragment extends BasicFragment implements AddCourseAdmissionRecyclerAdapter.OnCourseSelect {

    private ArrayList<CourseBean> data;
    private RecyclerView recyclerView;
    private AddCourseAdmissionRecyclerAdapter mAdapter;
    /**
     * Stays null when the host is any other activity, and onCourseSelected then drops every
     * selection.
     */
    private AddCourseAdmissionActivity mActivity;

    public static AddCourseAdmissionFragment getInstance(Bundle bundle){
        AddCourseAdmissionFragment mFragment = new AddCourseAdmissionFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set the host the same way, so it is captured whichever one the
        // platform calls.
        if(context instanceof AddCourseAdmissionActivity){
            mActivity = (AddCourseAdmissionActivity)context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof AddCourseAdmissionActivity){
            mActivity = (AddCourseAdmissionActivity)activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // Without arguments, data stays null and is handed to the adapter as is.
            data = getArguments().getParcelableArrayList("course");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new AddCourseAdmissionRecyclerAdapter(getActivity(), data);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnCourseSelect(this);
    }

    @Override
    public int getLayoutRes() {
        // This layout must hold a view with id recyclerView, because onViewCreated looks it up and
        // uses it without a check.
        return R.layout.fragment_course;
    }

    @Override
    public void onCourseSelected(boolean isCheck, CourseBean courseBean) {

        if (mActivity == null)
            return;
        // isCheck true adds the course to the host's selection and false removes it; duplicate
        // handling is left to the host's methods.
        if (isCheck) {
            mActivity.addSelectedCourse(courseBean);
        } else {
            mActivity.removeSelectedCourse(courseBean);
        }
    }
}
