/*
 * Lets a user pick courses, professions or class roles offered by a school, with the mode chosen
 * by the integer "from" extra, which is compared against string resource ids. On creation it reads
 * the extras and relabels the screen for the mode. It then attaches an empty adapter and fetches
 * either the job list or the course list. The adapter reports selections back through updateId (a
 * single id and value) and classRolesName (parallel lists of role names and ids), and the activity
 * keeps these in fields. The apply button reads those fields and either posts to the server,
 * closing on success, or returns the chosen role lists to the caller as an activity result.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.SchoolCollegeCoursesList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.AfterInterestedSchoolAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

/**
 * Implements the adapter's two selection callbacks and the no-network retry callback; the adapter
 * gets this activity both in its constructor and through setClassRoleSelectedListener.
 */
public class AfterInterestedSchool extends AppCompatActivity implements AfterInterestedSchoolAdapter.GetCourseIdListener, AfterInterestedSchoolAdapter.onClassRoleSelectedListener, NoNetworkLayout.NoNetworkListener {

    private ImageView mBackBtn;
    private TextView mSchoolName, mSelectedCount;
    private Button mApplyBtn;
    private RecyclerView recyclerView;
    private AfterInterestedSchoolAdapter adapter;
    private NoNetworkLayout noNetworkLayout;
    /**
     * The ids start empty so the isEmpty checks in the apply handler work before anything is
     * selected; schoolName, schoolId and ad_id take whatever the extras hold, which is null when
     * an extra is absent.
     */
    private String schoolName = "", schoolId = "", courseID = "", courseIDValue = "", userType = "", ad_id;
    /**
     * Holds a string resource id used only as a mode tag; it is 0 when the extra is missing, which
     * matches no mode, so every default branch applies.
     */
    private int from = 0;
    /**
     * Replaced as a whole by classRolesName; while it stays empty the apply handler refuses to
     * return a result.
     */
    private ArrayList<String> classRoles = new ArrayList<>();
    private ArrayList<Integer> classIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_interested_school);

        userType = UserPref.getInstance(this).getUserCategory();
        schoolName = getIntent().getStringExtra("School_name");
        schoolId = getIntent().getStringExtra("School_id");
        from = getIntent().getIntExtra("from", 0);
        ad_id = getIntent().getStringExtra("ad_id");

        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        mSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        recyclerView = (RecyclerView) findViewById(R.id.interestedClassRecycler);
        mApplyBtn = (Button) findViewById(R.id.applyBtn);
        mSelectedCount = findViewById(R.id.selectedCount);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        // Converts 15dp and 50dp to pixels for this display, truncating, e.g. at density 2.0 that
        // is 30px and 100px. The new params replace whatever layout params the title had.
        if(from == R.string.create_teacher_profile){
            Resources r = getResources();
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
            int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(px2, px, 0, 0);
            mSchoolName.setLayoutParams(params);
            // Must run before the title text is set below, so this label is shown instead of the
            // passed school name.
            schoolName = "Add Class Roles";
            findViewById(R.id.tvSelect).setVisibility(View.GONE);
            mApplyBtn.setText("Done");
        }

        if(from == R.string.ad_for_admission) {
            // Overrides the subtitle only in this mode; in teacher-profile mode the same view is
            // hidden instead.
            ResUtil.doColorSpanForSecondString(this, "Admission Announcement ", "AD Details", ((TextView)findViewById(R.id.tvSelect)), R.color.ocean_blue);
            mApplyBtn.setText("Done");
            mApplyBtn.setTextColor(ResUtil.getColor(getResources(), R.color.sunflower));
            mApplyBtn.setBackgroundColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
        }

        mSchoolName.setText(schoolName);
        // Checked after the earlier mode blocks, so in this mode the button reads "Select".
        if (from == R.string.school_student_edit_class){
            mApplyBtn.setText("Select");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list, which updateSchool fills once a list request succeeds.
        adapter = new AfterInterestedSchoolAdapter(this, new ArrayList<>(), from);
        adapter.setClassRoleSelectedListener(this);
        recyclerView.setAdapter(adapter);

        // Only job mode loads jobs; every other mode, including a missing "from", loads courses.
        // tryAgainClick repeats the same choice, so the two must stay in step.
        if(from == R.string.interested_for_job){
            getJobsList();
        }else{
            getClassesList();
        }

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Modes are tested in order: admission, job and edit-class each have their own
                // request, and all others return the selected role lists.
                if(from == R.string.interested_for_admission) {
                    if (courseID.isEmpty()) {
                        Alerts.showToastAtTop(AfterInterestedSchool.this, "Please select the course that you are interested.");
                    } else {
                        sayImInterested();
                    }
                }else if(from == R.string.interested_for_job){
                    // Job mode accepts a selection when either the id or the value is non-empty.
                    if (courseID.isEmpty() && courseIDValue.isEmpty()) {
                        Alerts.showToastAtTop(AfterInterestedSchool.this, "Please select the profession that you are interested.");
                    } else {
                        sayImInterestedJob();
                    }
                }else if(from == R.string.school_student_edit_class){
                    // Sends courseID without an emptiness check, so it may go out as an empty
                    // string.
                    updateSchoolStudentCourse();
                }else{
                    if (classRoles.size() == 0) {
                        if(from == R.string.ad_for_admission) {
                            Alerts.showToastAtTop(AfterInterestedSchool.this, "Please select class");
                        }else{
                            Alerts.showToastAtTop(AfterInterestedSchool.this, "Please select Class to your role");
                        }
                    } else {
                        // The caller reads the results under the keys "classArrayList" and
                        // "classIdList", and the two lists line up by index.
                        Intent intent = new Intent();
                        intent.putExtra("classArrayList", classRoles);
                        intent.putExtra("classIdList", classIds);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                }

            }
        });

    }

    /**
     * Differs from sayImInterested by also sending the user id and courseIDValue.
     */
    private void sayImInterestedJob() {

        CallbackContext<BaseModel> callback = new CallbackContext<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {

                // On success it shows the server's message and closes. On failure the screen stays
                // open with the selection intact, so the user can press apply again.
                if (model.isSuccess()) {

                    Log.i("", "" + model.isSuccess());
                    Alerts.showToastAtTop(AfterInterestedSchool.this, model.getMessage());
                    finish();

                } else {
                    Alerts.showToastAtTop(AfterInterestedSchool.this, "Failed to Apply");
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // The no-network layout's retry calls tryAgainClick, which reloads the list rather
                // than resending this request.
                Alerts.showNoNetworkLayout(AfterInterestedSchool.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String r) {
                Log.i("", "" + r);
            }
        };

        callback.setContext(this);
        HttpImp.sayImInterestedInJob(callback, UserPref.getInstance(this).getUserAccessToken(), schoolId, UserPref.getInstance(this).getUserId(), courseID, courseIDValue, ad_id);
    }

    /**
     * The apply button is enabled on any response and disabled on error. An unsuccessful response
     * leaves the adapter's current list as it is but still enables the button.
     */
    public void getClassesList() {

        RequestCallback<SchoolCollegeCoursesList> requestCallback = new RequestCallback<SchoolCollegeCoursesList>() {
            @Override
            public void onNext(SchoolCollegeCoursesList schoolCollegeCoursesList) {
                Log.i("", "" + schoolCollegeCoursesList.isSuccess());

                mApplyBtn.setEnabled(true);

                if (schoolCollegeCoursesList.isSuccess()) {
                    adapter.updateSchool(schoolCollegeCoursesList.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                mApplyBtn.setEnabled(false);
                Alerts.showNoNetworkLayout(AfterInterestedSchool.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String r) {
                Log.i("", "" + r);
            }
        };

        HttpImp.getCourseList(requestCallback, UserPref.getInstance(this).getUserAccessToken(), schoolId, ad_id);
    }

    /**
     * Same handling as getClassesList, but it requests the job list for the school and ad.
     */
    public void getJobsList() {

        RequestCallback<SchoolCollegeCoursesList> requestCallback = new RequestCallback<SchoolCollegeCoursesList>() {
            @Override
            public void onNext(SchoolCollegeCoursesList schoolCollegeCoursesList) {
                Log.i("", "" + schoolCollegeCoursesList.isSuccess());

                mApplyBtn.setEnabled(true);

                if (schoolCollegeCoursesList.isSuccess()) {
                    adapter.updateSchool(schoolCollegeCoursesList.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                mApplyBtn.setEnabled(false);
                Alerts.showNoNetworkLayout(AfterInterestedSchool.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String r) {
                Log.i("", "" + r);
            }
        };

        HttpImp.getJobList(requestCallback, UserPref.getInstance(this).getUserAccessToken(), schoolId, ad_id);
    }

    /**
     * Each call overwrites both fields, so the adapter's most recent report is what apply sends.
     */
    @Override
    public void updateId(String courseID, String courseIDValue) {

        this.courseID = courseID;
        this.courseIDValue = courseIDValue;

    }

    /**
     * Sends the school id, courseID and ad id with the access token; unlike the job request it
     * sends no user id or value.
     */
    public void sayImInterested() {

        CallbackContext<BaseModel> callback = new CallbackContext<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {

                if (model.isSuccess()) {

                    Log.i("", "" + model.isSuccess());
                    Alerts.showToastAtTop(AfterInterestedSchool.this, model.getMessage());
                    finish();

                } else {
                    Alerts.showToastAtTop(AfterInterestedSchool.this, "Failed to Apply");
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showNoNetworkLayout(AfterInterestedSchool.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String r) {
                Log.i("", "" + r);
            }
        };

        callback.setContext(this);

        HttpImp.sayImInterested(callback, UserPref.getInstance(this).getUserAccessToken(), schoolId, courseID, ad_id);
    }

    /**
     * Sends only the access token and courseID; schoolId and ad_id are not passed.
     */
    public void updateSchoolStudentCourse(){
        CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 model) {
                Log.i("", "");
                // Success shows the server message and closes; otherwise a generic toast is shown
                // and the screen stays open.
                if(model.isSuccess()) {
                    Alerts.showToastAtTop(AfterInterestedSchool.this, model.getMessage());
                    finish();
                }else{
                    Alerts.showToastAtTop(AfterInterestedSchool.this, "Something went wrong");
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showNoNetworkLayout(AfterInterestedSchool.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String r) {
                Log.i("", "" + r);
            }
        };
        callbackContext.setContext(this);
        HttpImp.updateCourseSchoolStudent(callbackContext, UserPref.getInstance(this).getUserAccessToken(), courseID);
    }

    @Override
    public void classRolesName(ArrayList<String> classRoles, ArrayList<Integer> classIds) {

        // Keeps the passed lists themselves rather than copies; these are what the apply handler
        // puts into the result intent.
        this.classRoles = classRoles;
        this.classIds = classIds;

        // The counter is hidden at zero and shows the list size otherwise, e.g. three roles gives
        // "3 selected".
        if(classRoles.size() == 0){
            mSelectedCount.setVisibility(View.GONE);
        }else {
            mSelectedCount.setVisibility(View.VISIBLE);
            mSelectedCount.setText(classRoles.size() + " selected");
        }
    }

    /**
     * Retrying from the no-network layout requests the list for the current mode.
     */
    @Override
    public void tryAgainClick() {
        if(from == R.string.interested_for_job){
            getJobsList();
        }else{
            getClassesList();
        }
    }
}
