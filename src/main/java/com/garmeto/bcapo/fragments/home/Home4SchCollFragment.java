/*
 * Shows the signed-in user's teachers in a list, either all of them or only those of one class
 * picked from a drop-down. onViewCreated wires the views and requests the full list. Tapping the
 * arrow fetches the class list for the user's education system (school or college), appends an All
 * entry and shows the list in a popup. A pick there stores the class id in classId and reloads
 * through getTeacherList or getTeacherListById. Both loaders fill the same recycler adapter and
 * count label, and a failed request shows the no-network layout, whose retry repeats the load for
 * the current classId.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseGetAllTeacherLists;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.CollegeCourseDropdownAdapter;
import com.garmeto.bcapo.adapters.home.Home4SchCollRecyclerAdapter;
import com.garmeto.bcapo.adapters.home.PopUpMenuSchCollStandardAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home4SchCollFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {
    /**
     * Sentinel id given to the appended All entry and also the starting value of classId. Whenever
     * classId equals it, the full list is requested instead of a per-class one, so a retry before
     * any pick loads all teachers.
     */
    private static int ALL_TEACHER_LIST_ID = 500;
    /**
     * Last chosen class, read by tryAgainClick to repeat the matching request.
     */
    private int classId = ALL_TEACHER_LIST_ID;
    /**
     * Read from UserPref in onViewCreated and compared without regard to case. SCHOOL or COLLEGE
     * picks the popup list; any other value makes the arrow show nothing.
     */
    private String educationSystem;
    private TextView tvTeacherLists, tvSrKG, tvSixtyTeacher;
    private ImageButton downArrowBtn;
    private RecyclerView recyclerViewHomeTab;
    Home4SchCollRecyclerAdapter home4SchCollRecyclerAdapter;
    private NoNetworkLayout noNetworkLayout;
    private FloatingActionButton mSearchFab;

    /**
     * Passes args through setArguments so they survive the system recreating the fragment.
     */
    public static Home4SchCollFragment getInstance(Bundle args) {
        Home4SchCollFragment f = new Home4SchCollFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        educationSystem = UserPref.getInstance(getActivity()).getEducation_system();

        tvTeacherLists = v.findViewById(R.id.tvParentList_HomeSchCollTab4);
        tvSrKG = v.findViewById(R.id.tvSrKG_HomeSchCollTab4);
        downArrowBtn = v.findViewById(R.id.tvDownArrow_HomeTab4);
        tvSixtyTeacher = v.findViewById(R.id.tvSixtyTeachers_HomeTab4);
        recyclerViewHomeTab = v.findViewById(R.id.recyclerViewHomeTab4);
        mSearchFab = v.findViewById(R.id.searchFabHomeSchCollTab4);
        noNetworkLayout = v.findViewById(R.id.noNetworkLayout);
        // Registers this fragment so the layout's retry button calls tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);

        //down arrow set click listener
        downArrowBtn.setOnClickListener(v1 -> showListPopupWindow(v1));

        //recycler view init
        recyclerViewHomeTab.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list; the teacher requests later replace its contents through
        // updateData.
        home4SchCollRecyclerAdapter = new Home4SchCollRecyclerAdapter(getActivity(), new ArrayList<>());
        recyclerViewHomeTab.setAdapter(home4SchCollRecyclerAdapter);
        home4SchCollRecyclerAdapter.notifyDataSetChanged();

        //recycler view scroll
        recyclerViewHomeTab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so any downward scroll hides the button, and an upward
                // one hides it only while it is shown. It comes back in onScrollStateChanged once
                // scrolling stops.
                if (dy > 0 || dy < 0 && mSearchFab.isShown())
                    mSearchFab.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSearchFab.show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //floating button open search page
        mSearchFab.setOnClickListener(view -> IntentUtil.openSearchTeacherListSchCollActivity(getActivity()));


        //load all teachers
        getTeacherList();

    }


    // THIS FUNCTION IS USED TO OPEN POP UP MENU BELOW ARROW BUTTON
    private void showListPopupWindow(View v) {
        // Each tap makes a fresh request, so the popup reflects the server's current classes. The
        // All entry is appended to a new list each time instead of piling up.
        HttpImp.schoolCollegeClassesList(new RequestCallback<SchoolCollegeClassesList>() {
            @Override
            public void onNext(@NonNull SchoolCollegeClassesList schoolCollegeClassesList) {
                Log.i("", "" + schoolCollegeClassesList.success);
                // Skips the popup when the fragment was detached or its view destroyed while the
                // request ran, or when both class lists are empty.
                if (getActivity() != null && getView() != null && (schoolCollegeClassesList.getData().getSCHOOL().size() > 0 || schoolCollegeClassesList.getData().getCOLLEGE().size() > 0)) {
                    if (educationSystem.equalsIgnoreCase("SCHOOL")) {
                        SchoolCollegeClassesList.DataBean.SCHOOLBean obj = new SchoolCollegeClassesList.DataBean.SCHOOLBean();
                        // The All entry goes at the end, so it is the last popup row. The click
                        // handler reads items by position from the same list the adapter shows, so
                        // positions line up.
                        obj.setId(ALL_TEACHER_LIST_ID);
                        obj.setValue("All");
                        schoolCollegeClassesList.getData().getSCHOOL().add(obj);
                        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                        PopUpMenuSchCollStandardAdapter popUpMenuSchCollStandardAdapter = new
                                PopUpMenuSchCollStandardAdapter(getActivity(), schoolCollegeClassesList.getData().getSCHOOL());
                        // 150 by 400 dp converted to pixels, with the popup aligned to the end
                        // edge under the arrow.
                        int width_px = (int) ResUtil.pxFromDp(getActivity(), 150);
                        int height_px = (int) ResUtil.pxFromDp(getActivity(), 400);
                        listPopupWindow.setWidth(width_px);
                        listPopupWindow.setHeight(height_px);
                        listPopupWindow.setDropDownGravity(Gravity.END);
                        listPopupWindow.setAnchorView(v);
                        listPopupWindow.setAdapter(popUpMenuSchCollStandardAdapter);
                        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {

                            tvSrKG.setText(schoolCollegeClassesList.getData().getSCHOOL().get(position).getValue());
                            classId = schoolCollegeClassesList.getData().getSCHOOL().get(position).getId();
                            // Picking All returns to the full list; any other class loads only its
                            // teachers.
                            if (classId == ALL_TEACHER_LIST_ID) {
                                getTeacherList();
                            } else {
                                getTeacherListById(classId);
                            }
                            listPopupWindow.dismiss();
                        });
                        listPopupWindow.show();
                    } else if (educationSystem.equalsIgnoreCase("COLLEGE")) {
                        SchoolCollegeClassesList.DataBean.COLLEGEBean collage_obj = new SchoolCollegeClassesList.DataBean.COLLEGEBean();
                        collage_obj.setId(ALL_TEACHER_LIST_ID);
                        collage_obj.setValue("All");
                        schoolCollegeClassesList.getData().getCOLLEGE().add(collage_obj);
                        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                        CollegeCourseDropdownAdapter collegeCourseDropdownAdapter = new CollegeCourseDropdownAdapter(getActivity(), schoolCollegeClassesList.getData().getCOLLEGE());
                        // Same 150 by 400 dp size as the school popup, converted here with
                        // TypedValue instead of ResUtil.
                        int width_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                        int height_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                        listPopupWindow.setWidth(width_px);
                        listPopupWindow.setHeight(height_px);
                        listPopupWindow.setDropDownGravity(Gravity.END);
                        listPopupWindow.setAnchorView(v);
                        listPopupWindow.setAdapter(collegeCourseDropdownAdapter);
                        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {

                            tvSrKG.setText(schoolCollegeClassesList.getData().getCOLLEGE().get(position).getValue());
                            classId = schoolCollegeClassesList.getData().getCOLLEGE().get(position).getId();
                            if (classId == ALL_TEACHER_LIST_ID) {
                                getTeacherList();
                            } else {
                                getTeacherListById(classId);
                            }
                            listPopupWindow.dismiss();
                        });
                        listPopupWindow.show();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The no-network layout also serves as the error view for the class request, but
                // its retry reloads teachers, not this popup.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String msg) {

            }
        });
    }

    /**
     * Requests every teacher for the stored access token. On success it fills the list, writes the
     * count and resets the class label to All teachers, since this path serves the first load, the
     * All pick and retries.
     */
    private void getTeacherList() {
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseGetAllTeacherLists> callbackContext = new CallbackContext<ParseGetAllTeacherLists>() {
            @Override
            public void onNext(@NonNull ParseGetAllTeacherLists parseGetAllTeacherLists) {
                Log.i("", "");
                // Results that arrive after the view is gone are dropped, so no detached view is
                // touched.
                if (getActivity() != null && getView() != null) {
                    noNetworkLayout.setVisibility(View.GONE);
                    home4SchCollRecyclerAdapter.updateData(parseGetAllTeacherLists.getData());

                    // An empty list reads No teachers; otherwise the size is shown, e.g. 12
                    // results give 12 teachers.
                    if (parseGetAllTeacherLists.getData().size() == 0)
                        tvSixtyTeacher.setText("No teachers");
                    else
                        tvSixtyTeacher.setText(parseGetAllTeacherLists.getData().size() + " teachers");

                    tvSrKG.setText("All teachers");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("", "");
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String msg) {

            }
        };
        callbackContext.setContext(getContext());
        HttpImp.getAllTeacherList(callbackContext, accessToken);


    }

    // THIS FUNCTION IS USED TO GET TEACHER LIST BY CLASS ID
    private void getTeacherListById(int id) {
        // The class id is sent as a string in the parameter this method names user_id.
        String user_id = String.valueOf(id);
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();

        CallbackContext<ParseGetAllTeacherLists> callbackContext = new CallbackContext<ParseGetAllTeacherLists>() {
            @Override
            public void onNext(@NonNull ParseGetAllTeacherLists parseGetAllTeacherLists) {
                Log.i("", "");
                if (getActivity() != null && getView() != null) {
                    noNetworkLayout.setVisibility(View.GONE);
                    // Same handling as getTeacherList, except the class label is left alone
                    // because the popup click already set it to the chosen class name.
                    home4SchCollRecyclerAdapter.updateData(parseGetAllTeacherLists.getData());
                    if (parseGetAllTeacherLists.getData().size() == 0)
                        tvSixtyTeacher.setText("No teachers");
                    else
                        tvSixtyTeacher.setText(parseGetAllTeacherLists.getData().size() + " teachers");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("", "");
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String msg) {

            }
        };
        callbackContext.setContext(getContext());
        HttpImp.getTeacherListById(callbackContext, accessToken, user_id);
    }

    @Override
    public void tryAgainClick() {
        // Repeats whichever list was last requested: all teachers for the sentinel, otherwise the
        // stored class.
        if (classId == ALL_TEACHER_LIST_ID)
            getTeacherList();
        else
            getTeacherListById(classId);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home4_sch_coll;
    }
}
