/*
 * Shows parents in a list that can be filtered by class or course, loading the data from the
 * backend with the stored access token. onViewCreated reads the user's education system and
 * category, sets up the list, the search button and the no-network layout, and loads the full list
 * if the fragment is already visible; setUserVisibleHint loads it later, but only for
 * SCHOOL_COLLEGE_INSTITUTE users. Tapping the class label opens a popup of the teacher's own
 * classes for TEACHER users and of school or college classes otherwise, with an extra "All" entry
 * appended. The chosen entry's id is kept in classId, and both a selection and a retry from the
 * no-network layout reload either the full list or the list for that id.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseGetAllParentList;
import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.CollegeCourseDropdownAdapter;
import com.garmeto.bcapo.adapters.home.HomeTab3RecyclerAdapter;
import com.garmeto.bcapo.adapters.home.PopUpMenuSchCollStandardAdapter;
import com.garmeto.bcapo.adapters.teacher.TeacherClassAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home3SchCollFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Last visibility hint; lets onViewCreated load the list when the hint came before the view
     * existed.
     */
    private boolean isVisible;
    HomeTab3RecyclerAdapter homeTab3RecyclerAdapter;
    private NoNetworkLayout noNetworkLayout;
    private RecyclerView recyclerViewHomeTab3;
    private TextView tvSrKG, tvSixtyParent, tvParentLists;
    private FloatingActionButton mSearchFab;
    /**
     * Id given to the appended "All" popup entry; when classId equals it, requests go to the
     * unfiltered parent list instead of the by-id one.
     */
    private static int ALL_PARENT_LIST_ID = 500;
    /**
     * Starts unfiltered, so a retry before any popup choice fetches every parent.
     */
    private int classId = ALL_PARENT_LIST_ID;
    /**
     * Both strings are read from UserPref in onViewCreated and stay null until then.
     */
    String educationSystem;
    String mUserCategory;

    public static Home3SchCollFragment getInstance(Bundle bundle) {
        Home3SchCollFragment fragment = new Home3SchCollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        educationSystem = UserPref.getInstance(getActivity()).getEducation_system();
        mUserCategory = UserPref.getInstance(getActivity()).getUserCategory();
        view.findViewById(R.id.parentListLayout).setVisibility(View.VISIBLE);
        tvParentLists = (TextView) view.findViewById(R.id.tvParentList_HomeTab3);
        tvSrKG = (TextView) view.findViewById(R.id.tvSrKG_HomeTab3);
        tvSixtyParent = (TextView) view.findViewById(R.id.tvSixtyStudents_HomeTab3);
        recyclerViewHomeTab3 = (RecyclerView) view.findViewById(R.id.recyclerViewHomeTab3);
        mSearchFab = (FloatingActionButton) view.findViewById(R.id.searchFabHomeTab3);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        // A retry from the no-network layout goes to tryAgainClick, which reuses the current
        // classId.
        noNetworkLayout.setNoNetworkListener(this);
        recyclerViewHomeTab3.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeTab3RecyclerAdapter = new HomeTab3RecyclerAdapter(getActivity(), new ArrayList<>());
        recyclerViewHomeTab3.setAdapter(homeTab3RecyclerAdapter);
        homeTab3RecyclerAdapter.notifyDataSetChanged();
        recyclerViewHomeTab3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Because && binds tighter than ||, a positive dy always hides the button, while a
                // negative dy hides it only while it is shown.
                if (dy > 0 || dy < 0 && mSearchFab.isShown())
                    mSearchFab.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button returns once the list stops moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    mSearchFab.show();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mSearchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openSearchParentListActivity(getActivity());
            }
        });
        // Covers a visibility hint that arrived while getView() was still null, when
        // setUserVisibleHint could not load.
        if (isVisible) {
            getParentsList();
        }
        tvSrKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TEACHER users pick among their own classes; every other category gets the school
                // or college class list.
                if (mUserCategory.equals("TEACHER"))
                    showTeacherClassList(tvSrKG);
                else
                    showListPopupWindow(tvSrKG);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            // mUserCategory stays null until onViewCreated runs, hence the null check; unlike the
            // load in onViewCreated, this path loads only for SCHOOL_COLLEGE_INSTITUTE users.
            if (mUserCategory != null && mUserCategory.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE"))
                getParentsList();
        }
    }

    // Loads the school classes or college courses and shows them in a dropdown popup
    private void showListPopupWindow(final View view) {
        HttpImp.schoolCollegeClassesList(new RequestCallback<SchoolCollegeClassesList>() {
            @Override
            public void onNext(final SchoolCollegeClassesList result) {
                Log.i("", "" + result.success);
                // The fragment may have lost its activity or view while the request ran; building
                // a popup then would fail, so the result is ignored.
                if (getActivity() == null || getView() == null)
                    return;
                // When both lists are empty nothing is shown; a non-empty list for the other
                // system still passes this check.
                if (result.getData().getSCHOOL().size() > 0 || result.getData().getCOLLEGE().size() > 0) {
                    // Only SCHOOL and COLLEGE, in any letter case, produce a popup; any other
                    // value does nothing.
                    if (educationSystem.equalsIgnoreCase("SCHOOL")) {
                        SchoolCollegeClassesList.DataBean.SCHOOLBean schoolBean = new SchoolCollegeClassesList.DataBean.SCHOOLBean();
                        // The "All" entry is appended to the response's own list, so it is the
                        // last row and the click handler's position lookup reaches it.
                        schoolBean.setId(ALL_PARENT_LIST_ID);
                        schoolBean.setValue("All");
                        result.getData().getSCHOOL().add(schoolBean);
                        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                        PopUpMenuSchCollStandardAdapter adapter = new PopUpMenuSchCollStandardAdapter(getActivity(), result.getData().getSCHOOL());
                        // The popup is 150 dp wide and 400 dp tall, converted to pixels.
                        int width = (int) ResUtil.pxFromDp(getActivity(), 150);
                        int height = (int) ResUtil.pxFromDp(getActivity(), 400);
                        listPopupWindow.setWidth(width);
                        listPopupWindow.setHeight(height);
                        listPopupWindow.setDropDownGravity(Gravity.END);
                        listPopupWindow.setAnchorView(view);
                        listPopupWindow.setAdapter(adapter);
                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the same list the adapter shows, so the label,
                                // the id and the request all follow the tapped row.
                                tvSrKG.setText(result.getData().getSCHOOL().get(position).getValue());
                                classId = result.getData().getSCHOOL().get(position).getId();
                                // Picking "All" returns to the full list, and any other id filters
                                // by that class; classId keeps the choice for tryAgainClick.
                                if (classId == ALL_PARENT_LIST_ID)
                                    getParentsList();
                                else
                                    getParentListById(classId);
                                listPopupWindow.dismiss();
                            }
                        });
                        listPopupWindow.show();
                    } else if (educationSystem.equalsIgnoreCase("COLLEGE")) {
                        SchoolCollegeClassesList.DataBean.COLLEGEBean collegeBean = new SchoolCollegeClassesList.DataBean.COLLEGEBean();
                        collegeBean.setId(ALL_PARENT_LIST_ID);
                        collegeBean.setValue("All");
                        result.getData().getCOLLEGE().add(collegeBean);
                        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                        CollegeCourseDropdownAdapter adapter = new CollegeCourseDropdownAdapter(getActivity(), result.getData().getCOLLEGE());
                        // applyDimension multiplies dp by the display density; at density 2.0 this
                        // gives 300 px wide and 800 px tall, truncated by the int cast.
                        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                        listPopupWindow.setWidth(width);
                        listPopupWindow.setHeight(height);
                        listPopupWindow.setDropDownGravity(Gravity.END);
                        listPopupWindow.setAnchorView(view);
                        listPopupWindow.setAdapter(adapter);
                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvSrKG.setText(result.getData().getCOLLEGE().get(position).getValue());
                                classId = result.getData().getCOLLEGE().get(position).getId();
                                if (classId == ALL_PARENT_LIST_ID)
                                    getParentsList();
                                else
                                    getParentListById(classId);
                                listPopupWindow.dismiss();
                            }
                        });
                        listPopupWindow.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The popup shares its error layout with the list requests, so a retry from there
                // reloads parents rather than reopening the popup.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {

            }
        });
    }

    /**
     * Fetches every parent and replaces the adapter contents; used for the "All" choice, for the
     * first load and for retries while classId holds the sentinel.
     */
    private void getParentsList() {

        String userAccessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseGetAllParentList> callback1 = new CallbackContext<ParseGetAllParentList>() {
            @Override
            public void onNext(ParseGetAllParentList result) {
                if (getActivity() == null || getView() == null)
                    return;
                noNetworkLayout.setVisibility(View.GONE);
                homeTab3RecyclerAdapter.updateData(result.getData());
                // The count label reads "No parents" for an empty list and otherwise shows the
                // size, e.g. 12 entries give "12 parents".
                if (result.getData().size() == 0) {
                    tvSixtyParent.setText("No parents");
                } else {
                    tvSixtyParent.setText(result.getData().size() + " parents");
                }
            }

            @Override
            public void onError(Throwable e) {
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {

            }

        };
        callback1.setContext(getContext());
        HttpImp.getParentList(callback1, userAccessToken);

    }

    /**
     * Follows the same flow as getParentsList, but the request carries the class or course id as a
     * string, e.g. 7 becomes "7".
     */
    private void getParentListById(int id) {
        String id1 = String.valueOf(id);
        String userAccessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseGetAllParentList> callback1 = new CallbackContext<ParseGetAllParentList>() {
            @Override
            public void onNext(ParseGetAllParentList result) {
                Log.i("", "");
                // As in getParentsList, a result that arrives after the fragment lost its activity
                // or view is dropped.
                if (getActivity() == null || getView() == null)
                    return;
                noNetworkLayout.setVisibility(View.GONE);
                homeTab3RecyclerAdapter.updateData(result.getData());
                if (result.getData().size() == 0) {
                    tvSixtyParent.setText("No parents");
                } else {
                    tvSixtyParent.setText(result.getData().size() + " parents");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);


            }

            @Override
            public void onComplete(String message) {

            }

        };
        callback1.setContext(getContext());
        HttpImp.getParentListById(callback1, userAccessToken, id1);

    }

    /**
     * Fetches the teacher's classes and subjects and shows them in a popup anchored to view, with
     * the same "All" choice as the school and college lists.
     */
    public void showTeacherClassList(final View view) {
        HttpImp.getTeacherClassesAndSubjectsList(new RequestCallback<ParseTeacherClassSubjects>() {
            @Override
            public void onNext(final ParseTeacherClassSubjects result) {
                Log.i("", "");
                if (getActivity() == null || getView() == null)
                    return;
                // The extra entry carries the sentinel id and a course detail named "All", so
                // TeacherClassAdapter and the click handler can read it like a real class.
                ParseTeacherClassSubjects.DataBean allBean = new ParseTeacherClassSubjects.DataBean();
                allBean.setClass_or_course_id(ALL_PARENT_LIST_ID);
                ParseTeacherClassSubjects.DataBean.CourseDetailsBean allClassesCourseDetails = new ParseTeacherClassSubjects.DataBean.CourseDetailsBean();
                allClassesCourseDetails.setValue("All");
                allBean.setCourse_details(allClassesCourseDetails);
                result.getData().add(allBean);
                final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                TeacherClassAdapter adapter = new TeacherClassAdapter(getActivity(), result.getData());
                // The width is 150 dp in pixels; the height wraps the rows instead of taking a
                // fixed size, and the popup opens toward the start side.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                listPopupWindow.setWidth(width);
                listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                listPopupWindow.setDropDownGravity(Gravity.START);
                listPopupWindow.setAnchorView(view);
                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen row's id and name update classId and the label before the
                        // filtered or full list is requested.
                        classId = result.getData().get(position).getClass_or_course_id();
                        String className = result.getData().get(position).getCourse_details().getValue();
                        tvSrKG.setText(className);
                        if (classId == ALL_PARENT_LIST_ID)
                            getParentsList();
                        else
                            getParentListById(classId);
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);

            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    /**
     * Repeats the last list request: the full list while classId is the sentinel, otherwise the
     * list for the chosen class or course.
     */
    @Override
    public void tryAgainClick() {
        if (classId == ALL_PARENT_LIST_ID)
            getParentsList();
        else
            getParentListById(classId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home3_sch_coll;
    }
}
