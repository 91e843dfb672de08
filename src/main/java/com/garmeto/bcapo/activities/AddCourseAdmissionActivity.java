/*
 * Lets the user pick courses for one school and then acts on the picks in a way set by how the
 * screen was launched. onCreate reads the launch extras, sets the screen's titles and its
 * selection limit, and fetches the school's course list. The first successful fetch builds pager
 * pages through applyFilter and then opens the filter dialog. Each filter choice triggers a new
 * fetch and rebuild. Pages add and remove picks through the public add/remove methods. The done
 * button sends the picks on: back to the caller as a result, to a single-course update request, or
 * to an interest request.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.courses.CourseBean;
import com.garmeto.backend.model.courses.CourseData;
import com.garmeto.backend.model.courses.EE;
import com.garmeto.backend.model.courses.PG;
import com.garmeto.backend.model.courses.ParseCourses;
import com.garmeto.backend.model.courses.SS;
import com.garmeto.backend.model.courses.UG;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.course.AddCourseAdmissionPagerAdapter;
import com.garmeto.bcapo.fragments.course.AddAdmissionCourseFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.model.CoursePagerModel;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives filter choices from the filter dialog (onFilterSelected) and retry taps from the
 * no-network layout (tryAgainClick).
 */
public class AddCourseAdmissionActivity extends BaseActivity implements AddAdmissionCourseFragment.FilterSelect, NoNetworkLayout.NoNetworkListener {
    /**
     * Passed to Alerts.showNoNetworkLayout by every error handler, and its retry tap lands in
     * tryAgainClick.
     */
    private NoNetworkLayout noNetworkLayout;

    /**
     * Holds the fetched CourseData. The copy constructor copies the reference only, so a copy
     * points at the same CourseData object as its source.
     */
    private class WrapperCourses {
        CourseData data;

        WrapperCourses(CourseData data) {
            this.data = data;
        }

        WrapperCourses(WrapperCourses WrapperCourses) {
            setData(WrapperCourses.getData());
        }

        public void setData(CourseData data) {
            this.data = data;
        }

        public CourseData getData() {
            return data;
        }
    }

    private String collegeName = "";
    /**
     * Static, so it outlives this instance, which is why onCreate resets it to 0. It is rewritten
     * from selectedCourse after every add and remove.
     */
    public static int sSelectedCoursesSize;
    /**
     * Static limit chosen in onCreate from the launch mode: 5 for interest, 100 for
     * AdForAdmission, 5 for create_teacher_profile, and 1 for course edit or the default mode.
     */
    public static int sMaxSelectedCoursesSize;
    /**
     * Launch mode from the "from" extra. It may be null, which is why every comparison guards
     * against null.
     */
    private String from;
    private boolean isFromInterested = false;
    private String school_url_id = "";
    /**
     * Picks in the order they were added. It is emptied each time applyFilter rebuilds the pages.
     */
    private ArrayList<CourseBean> selectedCourse = new ArrayList();
    private ImageButton mFilterImage;
    private TextView mFilteredCourse;
    private Button mApplyBtn;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private AddCourseAdmissionPagerAdapter pagerAdapter;
    private TextView selectedCount_TV;
    /**
     * Filter flags last returned by the filter dialog. It starts empty, so the first applyFilter
     * sees no flags and shows UG and PG pages.
     */
    private Bundle mFilterBundle;

    /**
     * Adds without checking for duplicates and then refreshes the counter. For example, a third
     * add sets the size to 3 and shows "3 Selected". The counter is hidden only when the size is
     * 0.
     */
    public void addSelectedCourse(CourseBean courseBean) {
        selectedCourse.add(courseBean);
        sSelectedCoursesSize = selectedCourse.size();
        selectedCount_TV.setText(sSelectedCoursesSize + " Selected");
        if(sSelectedCoursesSize==0){
            selectedCount_TV.setVisibility(View.GONE);
        }else{
            selectedCount_TV.setVisibility(View.VISIBLE);
        }

    }


    /**
     * List.remove(Object) drops the first element equal to courseBean. A bean that is not in the
     * list leaves the size unchanged, but the counter is still refreshed.
     */
    public void removeSelectedCourse(CourseBean courseBean) {
         selectedCourse.remove(courseBean);
        sSelectedCoursesSize = selectedCourse.size();
        if(sSelectedCoursesSize==0){
            selectedCount_TV.setVisibility(View.GONE);
        }else{
            selectedCount_TV.setVisibility(View.VISIBLE);
        }

        selectedCount_TV.setText(sSelectedCoursesSize + " Selected");



    }

    /**
     * Records whether the last user action was the done button, so tryAgainClick knows whether to
     * resend the picks or refetch the list. It is cleared when the course list fetch fails.
     */
    private boolean isDoneBtnClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static count survives from an earlier instance of this screen, so it starts again
        // from zero here.
        sSelectedCoursesSize = 0;
        from = getIntent().getStringExtra("from");
        collegeName = getIntent().getStringExtra("College_name");
        isFromInterested = getIntent().getBooleanExtra("isFromInterested",false);
        school_url_id = getIntent().getStringExtra("school_url_id");
        selectedCount_TV = findViewById(R.id.tvSelectedCount);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.pager);
        mFilterImage = findViewById(R.id.filterBtn);
        mFilteredCourse = findViewById(R.id.tvFilteredCourse);
        mApplyBtn = findViewById(R.id.doneBtn);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // The interest mode is checked before the "from" extra. When it is set, the from-specific
        // titles and limits below are skipped.
        if(isFromInterested){
            ResUtil.doSizeAndThinSpanForSecondString(collegeName, "\nYou can apply upto 5 courses", getToolbar().getTitleView(),
                    ResUtil.getColor(getResources(), R.color.pinkish_grey), 0.5f);
            selectedCount_TV.setVisibility(View.VISIBLE);
            mFilteredCourse.setVisibility(View.GONE);
            sMaxSelectedCoursesSize = 5;
        }else {
            if (from != null && from.equals("AdForAdmission")) {
                ResUtil.doSizeAndThinSpanForSecondString(collegeName, "\nAdmission Announcement AD Details", getToolbar().getTitleView(),
                        ResUtil.getColor(getResources(), R.color.pinkish_grey), 0.6f);
                mFilteredCourse.setVisibility(View.GONE);
                mApplyBtn.setText("Done");
                mApplyBtn.setTextColor(ResUtil.getColor(getResources(), R.color.sunflower));
                mApplyBtn.setBackgroundColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                sMaxSelectedCoursesSize = 100;
            } else if (from != null && from.equals("create_teacher_profile")) {
                getToolbar().setTitle("Add Class Roles");
                mFilteredCourse.setVisibility(View.GONE);
                mApplyBtn.setText("Done");
                sMaxSelectedCoursesSize = 5;
            } else if ("college_student_course_edit".equals(from)) {
                ResUtil.doSizeAndThinSpanForSecondString(collegeName, "\nyou can choose only 1 course", getToolbar().getTitleView(),
                        ResUtil.getColor(getResources(), R.color.pinkish_grey), 0.5f);
                mFilteredCourse.setVisibility(View.GONE);
                mApplyBtn.setText("Done");
                mApplyBtn.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                mApplyBtn.setBackgroundColor(ResUtil.getColor(getResources(), R.color.sunflower));
                sMaxSelectedCoursesSize = 1;
            } else {
                // Sets a default title and shifts it with pixel margins. Any exception here, such
                // as the title's layout params not being RelativeLayout params, is swallowed, and
                // then the limit of 1 is not assigned.
                try {
                    getToolbar().setTitle("Select Courses");
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) getToolbar().getTitleView().getLayoutParams();
                    p.setMargins(200, 35, 1, 1);
                    getToolbar().getTitleView().setLayoutParams(p);
                    sMaxSelectedCoursesSize = 1;
                }
                catch (Exception e){}
            }
        }

        // The second argument keeps the tabs in sync with the adapter, so tabs appear once
        // applyFilter pushes pages into it.
        mTabLayout.setupWithViewPager(mViewPager, true);
        // Starts with no pages. Pages arrive only through updateData in applyFilter, after the
        // fetch succeeds.
        pagerAdapter = new AddCourseAdmissionPagerAdapter(getSupportFragmentManager(), new ArrayList<>(), mViewPager);
        mViewPager.setAdapter(pagerAdapter);
        mFilterBundle = new Bundle();
        // true makes the success callback open the filter dialog once the list has loaded.
        getAllCourse(true);
        // Overrides the VISIBLE set in the interest branch, so the counter stays hidden until the
        // first pick.
        selectedCount_TV.setVisibility(View.GONE);
        findViewById(R.id.filterBtn).setOnClickListener(view -> showFilterDialog());
        // The flag is set before sending so that a network failure followed by retry resends the
        // picks instead of refetching.
        findViewById(R.id.doneBtn).setOnClickListener(view -> {
            isDoneBtnClicked = true;
            selectedCourses();
        });
    }

    private void showFilterDialog() {
        // Passes the current flags so the dialog can start from them, and registers this activity
        // to receive the new choice in onFilterSelected.
        IntentUtil.showAddCourseAddmissionFilterDialogs(getSupportFragmentManager(), mFilterBundle).setFilterSelect(this);
    }

    /**
     * Builds three views of the picks in pick order: a JSON array of ids for the interest request,
     * and name and id lists for the result intent. The "from" block returns early only in the
     * empty course-edit case. Otherwise the interest block below still runs whenever
     * isFromInterested is true.
     */
    public void selectedCourses(){
        JsonArray mySelectedId = new JsonArray();
        ArrayList<String> classArrayList = new ArrayList<>();
        ArrayList<Integer> classIdList = new ArrayList<>();
        for (CourseBean courseBean : selectedCourse) {
            mySelectedId.add(Integer.valueOf(courseBean.getCourse_id()));
            classArrayList.add(courseBean.getCourse_name());
            classIdList.add(Integer.valueOf(courseBean.getCourse_id()));
        }

        String accessToken = UserPref.getInstance(this).getUserAccessToken();
        // With a null "from", only the interest block can act.
        if(from!=null){
            // These two modes hand the picks back to the caller as "classArrayList" and
            // "classIdList" under RESULT_OK and close. An empty pick list only shows a toast, and
            // the screen stays open.
            if (from.equals("AdForAdmission")|| from.equals("create_teacher_profile")) {
                if(selectedCourse.size()==0){
                    Alerts.showToastAtTop(AddCourseAdmissionActivity.this, "Please select course");
                }else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("classArrayList", classArrayList);
                    intent.putIntegerArrayListExtra("classIdList", classIdList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (from.equals("college_student_course_edit")) {
                // Only the first picked id is sent, which matches the limit of 1 that onCreate
                // sets for this mode.
                if(classIdList.size()>0) {
                    String course_id = String.valueOf(classIdList.get(0));
                    CallbackContext<JsonElement> context = new CallbackContext<JsonElement>() {
                        @Override
                        public void onNext(JsonElement element) {
                            Log.i("", "" + element.toString());
                            String output = element.toString();
                            // Reads "success" from the response text as a string and compares it
                            // ignoring case, so both true and "TRUE" count. Only success closes
                            // the screen. A response without that key throws a JSONException,
                            // which is only printed, so no toast appears.
                            try {
                                JSONObject object = new JSONObject(output);
                                String status = object.getString("success");
                                if (status.equalsIgnoreCase("true")) {
                                    Alerts.showToastAtTop(AddCourseAdmissionActivity.this, "Successfully updated.");
                                    finish();
                                } else {
                                    Alerts.showToastAtTop(AddCourseAdmissionActivity.this, "Failed to update, Try again.");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", "" + e.getMessage());
                            // Hides the pager only when the helper reports that it showed the
                            // no-network layout. tryAgainClick makes the pager visible again.
                            if (Alerts.showNoNetworkLayout(AddCourseAdmissionActivity.this, e, noNetworkLayout))
                                mViewPager.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete(String msg) {
                            Log.i("", "" + msg);
                        }
                    };
                    context.setContext(AddCourseAdmissionActivity.this);
                    HttpImp.updateCourseCollStudent(context, accessToken, course_id);
                }else{
                    Alerts.showToastAtTop(AddCourseAdmissionActivity.this, "Please select course to update");
                    return;
                }
            }
        }

        // The interest request does not close the screen. On success it only shows the server's
        // message.
        if (isFromInterested) {
            if(selectedCourse.size()==0){
                Alerts.showToastAtTop(AddCourseAdmissionActivity.this, "Please select course");
            }else{
                CallbackContext<BaseModel> context = new CallbackContext<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        Log.i("", "");
                        if (baseModel.isSuccess()) {
                            Alerts.showToastAtTop(AddCourseAdmissionActivity.this, baseModel.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (Alerts.showNoNetworkLayout(AddCourseAdmissionActivity.this, e, noNetworkLayout))
                            mViewPager.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete(String msg) {
                        Log.i("", "" + msg);
                    }
                };
                context.setContext(this);
                // The ids go as the JSON array's text. For example, picks with ids 3 and 7 are
                // sent as "[3,7]".
                HttpImp.sayImInterested(context, accessToken, school_url_id,String.valueOf(mySelectedId),"");
            }
        }



    }

    /**
     * Reacts only to connect failures and socket timeouts. INVISIBLE keeps the filter button's
     * space in the layout while hiding it. Other errors leave both controls as they were.
     */
    public void disableDoneBtn(Throwable e) {
        if ((e instanceof ConnectException) || (e instanceof SocketTimeoutException)) {
            mFilterImage.setVisibility(View.INVISIBLE);
            findViewById(R.id.doneBtn).setEnabled(false);
        }
    }

    /**
     * Called after every successful course fetch, which undoes disableDoneBtn after a retry.
     */
    public void enableDoneBtn() {
        mFilterImage.setVisibility(View.VISIBLE);
        findViewById(R.id.doneBtn).setEnabled(true);
    }

    /**
     * The dialog's choice replaces the stored flags, and the list is refetched with false so the
     * dialog does not reopen. The counter is hidden because applyFilter empties the picks.
     */
    @Override
    public void onFilterSelected(Bundle bundle) {
        selectedCount_TV.setVisibility(View.GONE);
        mFilterBundle = bundle;
        getAllCourse(false);
    }

    /**
     * isFilterLaunch only decides whether the dialog opens after a successful load. Success stores
     * the data and rebuilds the pages, because applyFilter reads wrapperCourses and needs it set
     * first.
     */
    private void getAllCourse(boolean isFilterLaunch) {
        String accessToken = UserPref.getInstance(this).getUserAccessToken();
        RequestCallback<ParseCourses> context = new RequestCallback<ParseCourses>() {
            @Override
            public void onNext(ParseCourses parseCourses) {
                Log.i("", "");
                enableDoneBtn();
                wrapperCourses = new WrapperCourses(parseCourses.getData());
                applyFilter();
                if (isFilterLaunch)
                    showFilterDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // A failed list fetch clears the done flag, so the next retry refetches the list
                // instead of resending the picks.
                isDoneBtnClicked = false;
                disableDoneBtn(e);
                Alerts.showNoNetworkLayout(AddCourseAdmissionActivity.this, e,noNetworkLayout);
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "");
            }
        };
        HttpImp.getCollegeCourseList(context, accessToken,school_url_id);
    }

    /**
     * Restores the pager hidden by the error handlers and repeats the action that failed: the done
     * action if the done button was last pressed, otherwise a fresh fetch that reopens the filter
     * dialog.
     */
    @Override
    public void tryAgainClick() {
        mViewPager.setVisibility(View.VISIBLE);
        if (isDoneBtnClicked) {
            selectedCourses();
        } else {
            getAllCourse(true);
        }
    }

    private void applyFilter() {
        // Picks are dropped on every rebuild, since the pages they came from are replaced.
        selectedCourse.clear();
        boolean isSSClicked, isUGClicked, isPGClicked, isEEClicked;
        isSSClicked = mFilterBundle.getBoolean("isSS_Selected", false);
        isUGClicked = mFilterBundle.getBoolean("isUG_Selected", false);
        isPGClicked = mFilterBundle.getBoolean("isPG_Selected", false);
        isEEClicked = mFilterBundle.getBoolean("isEE_Selected", false);

        // The label reflects only the UG and PG flags. For example, UG with EE shows "UG Courses",
        // while UG with PG, or SS alone, shows "All".
        if (isUGClicked && !isPGClicked) {
            mFilteredCourse.setText("UG Courses");
        } else if (isPGClicked && !isUGClicked) {
            mFilteredCourse.setText("PG Courses");
        } else {
            mFilteredCourse.setText("All");
        }

        final ArrayList<CoursePagerModel> pageModels = new ArrayList<>();
        // The copy shares the same CourseData object, so filteredCourseData is the fetched data
        // itself.
        WrapperCourses wrapperCourses2 = new WrapperCourses(wrapperCourses);
        CourseData filteredCourseData = wrapperCourses2.getData();

        // Pages are appended in the fixed order SS, UG, PG, EE. Each group adds one titled page
        // per non-null list. For example, UG with all three lists present and PG missing gives
        // three pages.
        if (isSSClicked || isUGClicked || isPGClicked || isEEClicked) {
            //ss
            if (isSSClicked) {
                SS ss = filteredCourseData.getSsCourses();
                if (ss != null) {
                    ArrayList<CourseBean> class1to12 = ss.getClass1to12();
                    ArrayList<CourseBean> preOrMontSchool = ss.getPreOrMontSchool();
                    String title1 = ss.getClass1to12Title();
                    String title2 = ss.getPreOrMontTitle();
                    if (class1to12 != null)
                        pageModels.add(new CoursePagerModel(title1, class1to12));
                    if (preOrMontSchool != null)
                        pageModels.add(new CoursePagerModel(title2, preOrMontSchool));
                }
            }

            //ug
            if (isUGClicked) {
                UG ug = filteredCourseData.getUgCourses();
                if (ug != null) {
                    ArrayList<CourseBean> ugManagementLawLiberal = ug.getManagmentLawArt();
                    ArrayList<CourseBean> ugMedicalScience = ug.getMedicalScience();
                    ArrayList<CourseBean> ugEngineering = ug.getEngineering();
                    String ugManagementLawLiberalTitle = ug.getManagmentTitle();
                    String ugMedicalScienceTitle = ug.getMedicineTitle();
                    String ugEngineeringTitle = ug.getEngineeringTitle();
                    if (ugManagementLawLiberal != null)
                        pageModels.add(new CoursePagerModel(ugManagementLawLiberalTitle, ugManagementLawLiberal));
                    if (ugMedicalScience != null)
                        pageModels.add(new CoursePagerModel(ugMedicalScienceTitle, ugMedicalScience));
                    if (ugEngineering != null)
                        pageModels.add(new CoursePagerModel(ugEngineeringTitle, ugEngineering));
                }
            }

            //pg
            if (isPGClicked) {
                PG pg = filteredCourseData.getPgCourses();
                if (pg != null) {
                    ArrayList<CourseBean> pgManagementLawLiberal = pg.getManagmentLawArt();
                    ArrayList<CourseBean> pgMedicalScience = pg.getMedicalScience();
                    ArrayList<CourseBean> pgEngineering = pg.getEngineering();
                    String pgManagementLawLiberalTitle = pg.getManagmentTitle();
                    String pgMedicalScienceTitle = pg.getMedicineTitle();
                    String pgEngineeringTitle = pg.getEngineeringTitle();
                    if (pgManagementLawLiberal != null)
                        pageModels.add(new CoursePagerModel(pgManagementLawLiberalTitle, pgManagementLawLiberal));
                    if (pgMedicalScience != null)
                        pageModels.add(new CoursePagerModel(pgMedicalScienceTitle, pgMedicalScience));
                    if (pgEngineering != null)
                        pageModels.add(new CoursePagerModel(pgEngineeringTitle, pgEngineering));
                }
            }

            //ee
            if (isEEClicked) {
                EE ee = filteredCourseData.getEeCourses();
                if (ee != null) {
                    ArrayList<CourseBean> eeGeneral = ee.getGeneral();
                    ArrayList<CourseBean> eeGovernment = ee.getGovernment();
                    String eeGeneralTitle = ee.getGeneralTitle();
                    String eeGovernmentTitle = ee.getGovernmentTitle();
                    if (eeGeneral != null)
                        pageModels.add(new CoursePagerModel(eeGeneralTitle, eeGeneral));
                    if (eeGovernment != null)
                        pageModels.add(new CoursePagerModel(eeGovernmentTitle, eeGovernment));
                }
            }
        } else {
            // no filter selected: show UG and PG courses
            UG ug = filteredCourseData.getUgCourses();
            // Same UG and PG page building as the filtered branch, used when no flag is set.
            if (ug != null) {
                ArrayList<CourseBean> ugManagementLawLiberal = ug.getManagmentLawArt();
                ArrayList<CourseBean> ugMedicalScience = ug.getMedicalScience();
                ArrayList<CourseBean> ugEngineering = ug.getEngineering();
                String ugManagementLawLiberalTitle = ug.getManagmentTitle();
                String ugMedicalScienceTitle = ug.getMedicineTitle();
                String ugEngineeringTitle = ug.getEngineeringTitle();
                if (ugManagementLawLiberal != null)
                    pageModels.add(new CoursePagerModel(ugManagementLawLiberalTitle, ugManagementLawLiberal));
                if (ugMedicalScience != null)
                    pageModels.add(new CoursePagerModel(ugMedicalScienceTitle, ugMedicalScience));
                if (ugEngineering != null)
                    pageModels.add(new CoursePagerModel(ugEngineeringTitle, ugEngineering));
            }
            PG pg = filteredCourseData.getPgCourses();
            if (pg != null) {
                ArrayList<CourseBean> pgManagementLawLiberal = pg.getManagmentLawArt();
                ArrayList<CourseBean> pgMedicalScience = pg.getMedicalScience();
                ArrayList<CourseBean> pgEngineering = pg.getEngineering();
                String pgManagementLawLiberalTitle = pg.getManagmentTitle();
                String pgMedicalScienceTitle = pg.getMedicineTitle();
                String pgEngineeringTitle = pg.getEngineeringTitle();
                if (pgManagementLawLiberal != null)
                    pageModels.add(new CoursePagerModel(pgManagementLawLiberalTitle, pgManagementLawLiberal));
                if (pgMedicalScience != null)
                    pageModels.add(new CoursePagerModel(pgMedicalScienceTitle, pgMedicalScience));
                if (pgEngineering != null)
                    pageModels.add(new CoursePagerModel(pgEngineeringTitle, pgEngineering));
            }
        }

        // Replaces the adapter's pages in a single call. An empty list, such as when every
        // selected group is null, leaves the pager with no pages.
        pagerAdapter.updateData(pageModels);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_course;
    }

    /**
     * Null until the first successful fetch, and replaced by each later one. applyFilter is only
     * called after it has been set.
     */
    private WrapperCourses wrapperCourses;



}
