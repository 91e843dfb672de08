/*
 * Lists students for the signed-in user, either all of them or those of one chosen class or
 * course, with a count line above the list. Loading uses the same handshake between
 * setUserVisibleHint and onViewCreated as the news tab. Tapping the class label opens a picker
 * that depends on the stored user category: teachers get their own classes, and other users get
 * school or college classes chosen by the stored education system. Each picker gets an extra "All"
 * entry carrying ALL_LIST_ID. classId keeps the current selection so that tryAgainClick, after a
 * network error, repeats the request that matches it.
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
import com.garmeto.backend.model.ParseStudentListModel;
import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.CollegeCourseDropdownAdapter;
import com.garmeto.bcapo.adapters.home.Home1StudentSchCollRecyAdapter;
import com.garmeto.bcapo.adapters.home.PopUpMenuSchCollStandardAdapter;
import com.garmeto.bcapo.adapters.teacher.TeacherClassAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home1SchCollFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {

    private TextView tvStudentList, tvSrKG, tvSixtyStudents;
    private RecyclerView recyclerView;
    private NoNetworkLayout noNetworkLayout;
    private FloatingActionButton searchFabHomeTab1SchColl;
    private Home1StudentSchCollRecyAdapter studentSchCollRecyAdapter;
    private boolean isVisible;
    /**
     * Both preferences are read in onViewCreated and stay null until then; the label click handler
     * and the picker branches depend on them.
     */
    private String educationSystem;
    private String mUsercategory;
    /**
     * Id of the synthetic "All" entry; any picked entry whose id equals this value loads the full
     * list instead of a per-class list.
     */
    private static int ALL_LIST_ID = 500;
    /**
     * Current filter, starting at "All"; every picker click and every showStudentLists call
     * rewrite it, and tryAgainClick reads it.
     */
    private int classId = ALL_LIST_ID;

    public static Home1SchCollFragment getInstance(Bundle argsBundle) {
        Home1SchCollFragment fragment = new Home1SchCollFragment();
        fragment.setArguments(argsBundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        educationSystem = UserPref.getInstance(getActivity()).getEducation_system();
        mUsercategory = UserPref.getInstance(getActivity()).getUserCategory();
        tvStudentList = view.findViewById(R.id.tvStudentList_HomeTab1);
        tvSrKG = view.findViewById(R.id.tvSrKG_HomeTab1);
        tvSixtyStudents = view.findViewById(R.id.tvSixtyStudents_HomeTab1);
        recyclerView = view.findViewById(R.id.recyclerViewSchCollHomeTab1);
        searchFabHomeTab1SchColl = view.findViewById(R.id.searchFabHomeTab1SchColl);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Same hide rule as the news tab, but GONE here, so the button frees its layout
                // space while hidden.
                if (dy > 0 || dy < 0 && searchFabHomeTab1SchColl.isShown()) {
                    searchFabHomeTab1SchColl
                            .setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    searchFabHomeTab1SchColl.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Default vertical LinearLayoutManager, so items run top to bottom in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentSchCollRecyAdapter = new Home1StudentSchCollRecyAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(studentSchCollRecyAdapter);

        // Starts the load when the visibility hint came before the view existed.
        if (isVisible) {
            showStudentLists();
        }

        searchFabHomeTab1SchColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.openSearchStudentListActivity(getActivity());
            }
        });

        tvSrKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match is exact and case-sensitive; any other category value, including
                // "teacher", goes to the school/college picker.
                if (mUsercategory.equals("TEACHER")) {
                    showTeacherClassList(v);
                } else {
                    showListPopupWindow(v);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        if (isVisibleToUser && getView() != null) {
            showStudentLists();
        }
    }

    private void showListPopupWindow(View anchorView) {

        // The class list is fetched again on every tap of the label; nothing is cached between
        // taps.
        HttpImp.schoolCollegeClassesList(new RequestCallback<SchoolCollegeClassesList>() {
            @Override
            public void onNext(SchoolCollegeClassesList schoolCollegeClassesList) {
                Log.i("", "" + schoolCollegeClassesList.success);
                if (getActivity() == null || getView() == null) return;
                // If both the school and the college lists are empty no popup appears at all; the
                // .size() calls need both lists to be non-null.
                if (schoolCollegeClassesList.getData().getSCHOOL().size() > 0 || schoolCollegeClassesList.getData().getCOLLEGE().size() > 0) {
                    // Compared ignoring case; a value that matches neither "SCHOOL" nor "COLLEGE"
                    // shows nothing.
                    if (educationSystem.equalsIgnoreCase("SCHOOL")) {
                        SchoolCollegeClassesList.DataBean.SCHOOLBean allBean = new SchoolCollegeClassesList.DataBean.SCHOOLBean();
                        allBean.setId(ALL_LIST_ID);
                        allBean.setValue("All");
                        // "All" is appended to the fetched list itself, so it becomes the last
                        // row, and the same list backs both the adapter and the click lookup.
                        schoolCollegeClassesList.getData().getSCHOOL().add(allBean);


                        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                        PopUpMenuSchCollStandardAdapter popupStandardAdapter = new PopUpMenuSchCollStandardAdapter(getActivity(), schoolCollegeClassesList.getData().getSCHOOL());
                        // 150 dp by 400 dp converted to pixels for this display; at a density of
                        // 2.0 that gives 300 by 800 px.
                        int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                        int pxhight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());

                        listPopupWindow.setWidth(pxWidth);
                        listPopupWindow.setHeight(pxhight);
                        // The dropdown lines up with the end edge of the anchor label.
                        listPopupWindow.setDropDownGravity(Gravity.END);
                        listPopupWindow.setAnchorView(anchorView);
                        listPopupWindow.setAdapter(popupStandardAdapter);
                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the very list the adapter displays, so the
                                // label and classId come from the row the user tapped.
                                tvSrKG.setText(schoolCollegeClassesList.getData().getSCHOOL().get(position).getValue());
                                classId = schoolCollegeClassesList.getData().getSCHOOL().get(position).getId();
                                // Picking "All" calls showStudentLists, which resets classId and
                                // overwrites the label with "All students".
                                if (classId == ALL_LIST_ID) {
                                    showStudentLists();
                                } else {
                                    getStudentListById(classId);
                                }
                                listPopupWindow.dismiss();
                            }
                        });
                        listPopupWindow.show();

                    } else if (educationSystem.equalsIgnoreCase("COLLEGE")) {
                        // College branch; it mirrors the school branch but uses the college list
                        // and its own dropdown adapter.
                        SchoolCollegeClassesList.DataBean.COLLEGEBean allBean = new SchoolCollegeClassesList.DataBean.COLLEGEBean();
                        allBean.setId(ALL_LIST_ID);
                        allBean.setValue("All");
                        schoolCollegeClassesList.getData().getCOLLEGE().add(allBean);

                        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                        CollegeCourseDropdownAdapter popupStandardAdapter = new CollegeCourseDropdownAdapter(getActivity(), schoolCollegeClassesList.getData().getCOLLEGE());
                        int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                        int pxhight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());

                        listPopupWindow.setWidth(pxWidth);
                        listPopupWindow.setHeight(pxhight);
                        listPopupWindow.setDropDownGravity(Gravity.END);
                        listPopupWindow.setAnchorView(anchorView);
                        listPopupWindow.setAdapter(popupStandardAdapter);
                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvSrKG.setText(schoolCollegeClassesList.getData().getCOLLEGE().get(position).getValue());
                                classId = schoolCollegeClassesList.getData().getCOLLEGE().get(position).getId();
                                if (classId == ALL_LIST_ID) {
                                    showStudentLists();
                                } else {
                                    getStudentListById(classId);
                                }
                                listPopupWindow.dismiss();
                            }
                        });
                        listPopupWindow.show();

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // A failure to load classes reuses the no-network layout, whose retry reloads
                // students for the current classId rather than reopening the picker.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {

            }
        });

    }

    public void showStudentLists() {
        // Resetting classId here means a later retry after a failure fetches the full list again.
        classId = ALL_LIST_ID;
        String token = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseStudentListModel> context = new CallbackContext<ParseStudentListModel>() {
            @Override
            public void onNext(ParseStudentListModel parseStudentListModel) {
                Log.i("", "");
                if (getActivity() == null || getView() == null) return;
                noNetworkLayout.setVisibility(View.GONE);
                studentSchCollRecyAdapter.updateData(parseStudentListModel.getData());
                // The count line follows the returned size, for example 3 entries give "3
                // students" and 0 gives "No students".
                if (parseStudentListModel.getData().size() == 0) {
                    tvSixtyStudents.setText("No students");
                } else {
                    tvSixtyStudents.setText(parseStudentListModel.getData().size() + " students");
                }
                // The label is always reset to "All students", including after the picker briefly
                // set it to "All".
                tvSrKG.setText("All students");
            }

            @Override
            public void onError(Throwable e) {
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {

            }
        };
        context.setContext(getActivity());
        HttpImp.getStudentList(context, token);
    }

    /**
     * The parameter shadows the field; callers have already stored the same value in classId
     * before calling.
     */
    private void getStudentListById(int classId) {
        // The id goes into the request as a string, for example 12 becomes "12".
        String id = String.valueOf(classId);
        String token = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseStudentListModel> context = new CallbackContext<ParseStudentListModel>() {
            @Override
            public void onNext(ParseStudentListModel parseStudentListModel) {
                Log.i("", "");
                if (getActivity() == null || getView() == null) return;
                noNetworkLayout.setVisibility(View.GONE);
                studentSchCollRecyAdapter.updateData(parseStudentListModel.getData());
                if (parseStudentListModel.getData().size() == 0) {
                    tvSixtyStudents.setText("No students ");
                } else {

                    // Unlike showStudentLists, the label is left as is, so it keeps the class name
                    // set by the picker.
                    tvSixtyStudents.setText(parseStudentListModel.getData().size() + " students");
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
        context.setContext(getContext());
        HttpImp.getStudentListById(context, token, id);
    }

    public void showTeacherClassList(View view) {
        HttpImp.getTeacherClassesAndSubjectsList(new RequestCallback<ParseTeacherClassSubjects>() {
            @Override
            public void onNext(ParseTeacherClassSubjects teacherClassAndSubjectList) {
                Log.i("", "");
                if (getActivity() == null || getView() == null) return;
                // Builds a synthetic "All" entry whose course details carry the display name,
                // appended last so it shows at the bottom of the teacher's classes.
                ParseTeacherClassSubjects.DataBean allBean = new ParseTeacherClassSubjects.DataBean();
                allBean.setClass_or_course_id(ALL_LIST_ID);
                ParseTeacherClassSubjects.DataBean.CourseDetailsBean c = new ParseTeacherClassSubjects.DataBean.CourseDetailsBean();
                c.setValue("All");
                allBean.setCourse_details(c);
                teacherClassAndSubjectList.getData().add(allBean);

                final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                TeacherClassAdapter popupClassAdapter = new TeacherClassAdapter(getActivity(), teacherClassAndSubjectList.getData());
                int pxWidth = (int) ResUtil.pxFromDp(getActivity(), 150);
                int pxHight = (int) ResUtil.pxFromDp(getActivity(), 400);
                // Width is 150 dp converted by ResUtil, while the height wraps the rows; the list
                // aligns to the start edge, unlike the school/college popup.
                listPopupWindow.setWidth(pxWidth);
                listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                listPopupWindow.setDropDownGravity(Gravity.START);
                listPopupWindow.setAnchorView(view);
                listPopupWindow.setAdapter(popupClassAdapter);
                listPopupWindow.setOnItemClickListener((parent, itemView, position, id) -> {
                    // The teacher list stores the id as class_or_course_id and the display name
                    // inside course_details, read from the tapped row.
                    classId = teacherClassAndSubjectList.getData().get(position).getClass_or_course_id();
                    String className = teacherClassAndSubjectList.getData().get(position).getCourse_details().getValue();
                    tvSrKG.setText(className);
                    if (classId == ALL_LIST_ID) {
                        showStudentLists();
                    } else {
                        getStudentListById(classId);
                    }
                    listPopupWindow.dismiss();
                });
                listPopupWindow.show();


            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    @Override
    public void tryAgainClick() {
        // Retry repeats the request that matches the current filter: the full list for
        // ALL_LIST_ID, otherwise the per-class list.
        if (classId == ALL_LIST_ID) {
            showStudentLists();
        } else {
            getStudentListById(classId);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_tab1_sch_coll;
    }
}
