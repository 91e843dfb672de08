/*
 * Collects a teacher's classes, subjects and teaching experience and submits them as a
 * TeacherAfterSignUpBody. Rows start from the role entries passed in "teacher_signup_data".
 * Further classes come back from a picker activity started with request code 1. Subjects come from
 * a dialog whose result lands in onComplete at the row index saved by isEnterSubject. Submitting
 * turns the rows into id and comma-joined subject pairs. A network failure swaps the form for
 * NoNetworkLayout, whose retry submits again.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.NotificationModel;
import com.garmeto.backend.model.Parent.TeacherAfterSignUpBody;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.teacher.SubjectRecyclerAdapter;
import com.garmeto.bcapo.fragments.home.SaveDialogueFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.util.ArrayList;

public class CreateProfile_TeacherActivity extends BaseActivity implements
        SubjectRecyclerAdapter.onEnterSubjectListener, SaveDialogueFragment.onCompleteListener, SubjectRecyclerAdapter.onClassRemovedListener, NoNetworkLayout.NoNetworkListener {

    private RecyclerView mRecycler;
    private SubjectRecyclerAdapter recyclerAdapter;
    /**
     * Parallel lists from the picker result: the name and the id at the same index describe one
     * class.
     */
    private ArrayList<String> roles = new ArrayList<>();
    private ArrayList<Integer> ids = new ArrayList<>();
    /**
     * One body is reused across submissions; each submission overwrites its experience and its
     * class list.
     */
    private TeacherAfterSignUpBody body = new TeacherAfterSignUpBody();
    /**
     * The rows shown by the adapter; every submission is built from this list.
     */
    private ArrayList<TeacherAfterSignUpBody.ClassSubjectAdapter> classSubjects = new ArrayList<>();
    private ImageButton mAddMoreClass;
    private TextView mTxt;
    private EditText mEnterYears;
    private Button mCreateProfile;
    private ArrayList<NotificationModel.NotificationReqBean.TeacherRoleDetailsBean> notification_data;
    private String school_url_id;
    /**
     * The row index saved by isEnterSubject and read when the subject dialog completes.
     */
    private int subjectPosition;
    private NoNetworkLayout noNetworkLayout;
    private ScrollView mCreateTeacherProfileLayout;


    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_create_profile__teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First and last name are concatenated with a single space between them.
        String userName = UserPref.getInstance(this).getUserFirstName() + " " + UserPref.getInstance(this).getUserLastName();
        getToolbar().setTitle("Teacher Profile, " + userName);
        notification_data = getIntent().getParcelableArrayListExtra("teacher_signup_data");
        school_url_id = getIntent().getStringExtra("school_url_id");
        mAddMoreClass = (ImageButton) findViewById(R.id.addMoreClassBtn);
        mRecycler = (RecyclerView) findViewById(R.id.recycerSubject);
        mEnterYears = (EditText) findViewById(R.id.etYears);
        mTxt = (TextView) findViewById(R.id.excitedTxt);
        mCreateProfile = (Button) findViewById(R.id.createTeacherProfileBtn);
        mCreateTeacherProfileLayout = (ScrollView) findViewById(R.id.createTeacherProfileLayout);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        mTxt.setText(Html.fromHtml("You are almost done we <font color=#444444>Bcapo</font> Team are excited " +
                "\nto have  you Onboard"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        recyclerAdapter = new SubjectRecyclerAdapter(this, new ArrayList<TeacherAfterSignUpBody.ClassSubjectAdapter>());
        recyclerAdapter.setEnterSubjectListener(this);
        mRecycler.setAdapter(recyclerAdapter);
        displayRequestedRole();

        mAddMoreClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String institutionType = "";

                // The institution type is taken from the first role entry only. An empty list
                // leaves it "", which selects the school picker.
                if (notification_data.size() > 0){
                    institutionType = notification_data.get(0).getEducation_system();
                }

                // The comparison is case-sensitive: exactly "COLLEGE" opens the course picker, and
                // anything else opens the school picker. Both pickers use request code 1, which
                // onActivityResult handles.
                if (institutionType.equals("COLLEGE")) {
                    Intent intent = new Intent(CreateProfile_TeacherActivity.this, AddCourseAdmissionActivity.class);
                    intent.putExtra("from", "create_teacher_profile");
                    intent.putExtra("school_url_id",school_url_id);
                    startActivityForResult(intent, 1);

                } else {
                    Intent intent = new Intent(CreateProfile_TeacherActivity.this, AfterInterestedSchool.class);
                    intent.putExtra("from", R.string.create_teacher_profile);
                    intent.putExtra("School_name", "");
                    intent.putExtra("School_id", school_url_id);
                    startActivityForResult(intent, 1);
                }
            }
        });

        mCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String years = mEnterYears.getText().toString();
                // An empty field shows a toast and sends nothing. Otherwise the text gets a
                // suffix, so "5" is sent as "5 years".
                if (ValidationUtil.isEmpty(years)) {
                    Alerts.showToastAtTop(CreateProfile_TeacherActivity.this, "Please enter your Teaching experience");
                    return;
                } else {
                    createTeacherProfile(years + " years");
                }
            }
        });
    }


    /**
     * Appends one row per role entry, carrying its id, class name and role, then hands the whole
     * list to the adapter.
     */
    public void displayRequestedRole() {
        for (int i = 0; i < notification_data.size(); i++) {
            TeacherAfterSignUpBody.ClassSubjectAdapter classAdapter = new TeacherAfterSignUpBody.ClassSubjectAdapter();
            classAdapter.setId(notification_data.get(i).getClass_or_course_id());
            classAdapter.setClassName(notification_data.get(i).getValue());
            classAdapter.setRole(notification_data.get(i).getRole());
            classSubjects.add(classAdapter);
        }
        recyclerAdapter.updateData(classSubjects);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The picker returns parallel name and id lists. Each index becomes a new row with
                // an id and a name but no role. Rows are appended to the existing ones, not put in
                // their place.
                roles = data.getStringArrayListExtra("classArrayList");
                ids = data.getIntegerArrayListExtra("classIdList");
                for (int i = 0; i < ids.size(); i++) {
                    TeacherAfterSignUpBody.ClassSubjectAdapter classAdapter = new TeacherAfterSignUpBody.ClassSubjectAdapter();
                    classAdapter.setId(ids.get(i));
                    classAdapter.setClassName(roles.get(i));
                    classSubjects.add(classAdapter);
                }
                recyclerAdapter.updateData(classSubjects);
                Log.i("", "");
            }
        }
    }

    /**
     * The subject dialog's callback has no position, so the row is rebuilt at the index saved in
     * isEnterSubject. The row keeps its own role.
     */
    @Override
    public void onComplete(ArrayList<String> subjects) {
        TeacherAfterSignUpBody.ClassSubjectAdapter classAdapter = new TeacherAfterSignUpBody.ClassSubjectAdapter();
        classAdapter.setSubjects(subjects);
        classAdapter.setClassName(classSubjects.get(subjectPosition).getClassName());
        classAdapter.setId(classSubjects.get(subjectPosition).getId());
        classAdapter.setRole(classSubjects.get(subjectPosition).getRole());
        // Removing and then inserting at the same index keeps the row order; for example, the row
        // at position 2 stays at 2 with its new subjects.
        classSubjects.remove(subjectPosition);
        classSubjects.add(subjectPosition, classAdapter);
        recyclerAdapter.updateData(classSubjects);
    }

    @Override
    public void isEnterSubject(boolean isAdd, int position, String className) {
        // Only an add opens the dialog. The position is saved here because the dialog's result in
        // onComplete does not carry it.
        if (isAdd) {
            subjectPosition = position;
            IntentUtil.showAddSubjectDialogs(getSupportFragmentManager(), className);
        }
    }

    public void createTeacherProfile(String teachingExperience) {
        // The class list is rebuilt from classSubjects on every call, so a retry sends the rows as
        // they stand at that moment.
        body.setTeaching_experience(teachingExperience);

        ArrayList<TeacherAfterSignUpBody.ClassAndSubjectBean> classAndSub = new ArrayList<>();
        for (int i = 0; i < classSubjects.size(); i++) {
            String subject = "";
            TeacherAfterSignUpBody.ClassSubjectAdapter classSubjectAdapter = classSubjects.get(i);
            // Joins the subjects with commas and no spaces. ["Maths", "Physics"] becomes
            // "Maths,Physics", a single subject is sent alone, and an empty list sends "".
            for (int j = 0; j < classSubjectAdapter.getSubjects().size(); j++) {
                if (j == 0) {
                    subject = classSubjectAdapter.getSubjects().get(j);
                }
                if (j > 0) {
                    subject += "," + classSubjectAdapter.getSubjects().get(j);
                }
            }
            TeacherAfterSignUpBody.ClassAndSubjectBean classAndSubjectBean = new TeacherAfterSignUpBody.ClassAndSubjectBean();
            classAndSubjectBean.setClass_or_course_id(classSubjectAdapter.getId());
            classAndSubjectBean.setSubjects(subject);
            classAndSub.add(classAndSubjectBean);
        }
        body.setClass_and_subject(classAndSub);

        CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {
                Log.i("", "");
                // Only a true success flag stores the TEACHER category and opens home; otherwise
                // nothing further happens here.
                if (baseModel2.isSuccess()) {
                    UserPref.getInstance(CreateProfile_TeacherActivity.this).setUserCategory("TEACHER");
                    IntentUtil.openHome(CreateProfile_TeacherActivity.this,"teacher_sin_up",true);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // The form is hidden only when Alerts reports that it showed the no-network
                // layout, so other errors leave the form visible.
                if (Alerts.showNoNetworkLayout(CreateProfile_TeacherActivity.this, e, noNetworkLayout)) {
                    mCreateTeacherProfileLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        callbackContext.setContext(this);

        HttpImp.createTeacherProfile(callbackContext, UserPref.getInstance(this).getUserAccessToken(), body);
    }

    @Override
    public void onClassDeleted(int position) {
        // Refreshes the adapter from classSubjects; the position is not used here.
        recyclerAdapter.updateData(classSubjects);
    }

    @Override
    public void tryAgainClick() {
        // Shows the form again and resubmits, using the current experience text with " years"
        // appended.
        mCreateTeacherProfileLayout.setVisibility(View.VISIBLE);
        createTeacherProfile(mEnterYears.getText().toString() + " years");

    }
}
