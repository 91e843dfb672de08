/*
 * Shows the courses handed in through the arguments as a list in which every row starts selected,
 * with a count label and a Next button. getInstance packs two parallel lists, names and ids, into
 * the bundle. onViewCreated reads them back, and getCourseModel turns them into adapter rows. The
 * adapter reports each toggle through onCourseRemoved, which edits the same two lists that the
 * Next button later passes on to the admission ad screen.
 */
package com.garmeto.bcapo.fragments.Advertisement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.SchoolCollegeCoursesList;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.CourseListAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;

import java.util.ArrayList;

public class AdDetailsFragment extends BasicFragment implements CourseListAdapter.OnSelectedCourseRemoveListener
{

    private boolean isVisible = false;
    private TextView mAdOption;
    private TextView mCourseCount;
    private Button mNextBtn;
    private RecyclerView recyclerView;
    private String from;
    private ArrayList<String> classValues = new ArrayList<>();
    private ArrayList<Integer> classIds = new ArrayList<>();
    private CourseListAdapter adapter;

    /**
     * Writes into the caller's bundle rather than a copy, so the bundle must not be null. The keys
     * set here are the ones onViewCreated reads back.
     */
    public static AdDetailsFragment getInstance(Bundle bundle , String from , ArrayList<String> degreeArray , ArrayList<Integer> numberIdArray){
        AdDetailsFragment ob=new AdDetailsFragment();
        bundle.putString("from",from);
        bundle.putStringArrayList("class_roles",degreeArray);
        bundle.putIntegerArrayList("class_Ids",numberIdArray);
        ob.setArguments(bundle);
        return ob;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mAdOption = view.findViewById(R.id.tvAdOptions);
        mCourseCount = view.findViewById(R.id.selectedCount);
        mNextBtn = view.findViewById(R.id.nextBtn);
        recyclerView = view.findViewById(R.id.courseRecycler);
        ResUtil.doColorSpanForSecondString(getActivity(), "Selected ", "AD Options", mAdOption, R.color.warm_grey);
        // Without arguments both lists keep their empty initial values. With arguments, both list
        // keys must be present, since a missing key yields null and the size calls below need a
        // list.
        if (getArguments() != null)
        {
            from = getArguments().getString("from");
            classValues = getArguments().getStringArrayList("class_roles");
            classIds = getArguments().getIntegerArrayList("class_Ids");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        adapter = new CourseListAdapter(getActivity(), getCourseModel());
        adapter.setCourseRemoveListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mCourseCount.setText(classValues.size()+" Selected");
        mNextBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(classIds.size() == 0) {
                    Alerts.showToastAtTop(getActivity(), "Please select courses");
                } else {
                    IntentUtil.openAdActivityForAdmision(getActivity(), "AdForAdmission", classValues, classIds);
                    // Finishing the host activity keeps Back from returning to this selection once
                    // the ad screen is open.
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_ad_details;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isVisible)
        {
            View view = getView();
        }

    }

    /**
     * Pairs entries by index, so classValues must be at least as long as classIds. For example,
     * ids [3, 7] with names [A, B] give rows (A, 3) and (B, 7), both marked selected.
     */
    public ArrayList<SchoolCollegeCoursesList.DataBean> getCourseModel()
    {
        SchoolCollegeCoursesList.DataBean dataBean;
        ArrayList<SchoolCollegeCoursesList.DataBean> courseList = new ArrayList<>();

        for(int i = 0;i < classIds.size(); i++){
            dataBean = new SchoolCollegeCoursesList.DataBean();
            dataBean.setValue(classValues.get(i));
            dataBean.setId(classIds.get(i));
            dataBean.setSelected(true);
            courseList.add(dataBean);
        }

        return courseList;
    }

    @Override
    public void onCourseRemoved(String courseId, int position , boolean isAdd)
    {
        // Integer.valueOf makes classIds use remove(Object), which deletes the first element equal
        // to the value rather than the element at that index. Re-added entries go to the end of
        // both lists.
        if(isAdd)
        {
            classValues.remove(courseId);
            classIds.remove(Integer.valueOf(position));
        }
        else
        {
            classValues.add(courseId);
            classIds.add(Integer.valueOf(position));
        }

        mCourseCount.setText(classIds.size()+" Selected");
    }
}
