/*
 * Presents a menu of update screens plus a small form for adding a school bus. Each menu row opens
 * its screen through IntentUtil, and the list rows share one onboarding screen, told apart by a
 * role string. The Update row validates the driver name, vehicle number and mobile fields and
 * posts them with the access token via addSchoolBuses. The HOD row is shown only when the stored
 * education system is COLLEGE.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PrimeUpdatesActivity extends AppCompatActivity implements View.OnClickListener {

    TextView mFeesStructure, mAdmissionAvailibility, mTeachersList, mHODList, mStudentsList, mParentList, mAddMore, mUpdate,mStaffOtherDept, mClassTeacher;
    ImageButton mClose;
    TextInputEditText mDriverName, mVehicleNumber, mMobileNum;
    String mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_updates);
        // The category is read once here, so a later change does not affect the HOD row until the
        // screen is created again.
        mCategory = UserPref.getInstance(this).getEducation_system();
        mClose = findViewById(R.id.closeImg);
        mFeesStructure = findViewById(R.id.tvFeesStructure);
        mAdmissionAvailibility = findViewById(R.id.tvAdmissionAvailability);
        mTeachersList = findViewById(R.id.tvTeachersList);
        mHODList = findViewById(R.id.tvHODList);
        mStudentsList = findViewById(R.id.tvStudentsList);
        mParentList = findViewById(R.id.tvParentList);
        mAddMore = findViewById(R.id.tvAddMore);
        mUpdate = findViewById(R.id.tvUpdate);
        mStaffOtherDept = findViewById(R.id.tvStaffOtherDept);
        mDriverName = findViewById(R.id.etDriverName);
        mVehicleNumber = findViewById(R.id.etVehicleNumber);
        mMobileNum = findViewById(R.id.etMobileNum);
        mClassTeacher = findViewById(R.id.tvClassTeacherList);

        // For any other category the HOD row and its divider keep the visibility set in the
        // layout.
        if(mCategory.equalsIgnoreCase("COLLEGE")){
            mHODList.setVisibility(View.VISIBLE);
            findViewById(R.id.hodDivider).setVisibility(View.VISIBLE);
        }

        mClose.setOnClickListener(this);
        mFeesStructure.setOnClickListener(this);
        mAdmissionAvailibility.setOnClickListener(this);
        mTeachersList.setOnClickListener(this);
        mHODList.setOnClickListener(this);
        mStudentsList.setOnClickListener(this);
        mParentList.setOnClickListener(this);
        mAddMore.setOnClickListener(this);
        mUpdate.setOnClickListener(this);
        mStaffOtherDept.setOnClickListener(this);
        mClassTeacher.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; the teacher, HOD, student, parent and class teacher rows
        // all open the same onboarding screen, passing Teacher, HOD, Student, Parent or Class
        // Teacher as the role.
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.tvFeesStructure:
                IntentUtil.openFeesStructureActivity(this);
                break;
            case R.id.tvAdmissionAvailability:
                IntentUtil.openAdmissionAvailability(this);
                break;
            case R.id.tvTeachersList:
                IntentUtil.openTeacherOnBoardActivity(this,"Teacher");
                break;
            case R.id.tvHODList:
                IntentUtil.openTeacherOnBoardActivity(this,"HOD");
                break;
            case R.id.tvStudentsList:
                IntentUtil.openTeacherOnBoardActivity(this,"Student");
                break;
            case R.id.tvParentList:
                IntentUtil.openTeacherOnBoardActivity(this,"Parent");
                break;
            case R.id.tvClassTeacherList:
                IntentUtil.openTeacherOnBoardActivity(this,"Class Teacher");
                break;
            case R.id.tvUpdate:
                addSchoolBusDetails(view);
                break;
        }
    }

    /**
     * The view is the tapped Update row, used only to hide the keyboard after a successful save.
     * Checks run in order: any empty field stops with one message, then the mobile format is
     * checked, and only then is the request sent, so an invalid number with a blank name reports
     * the blank field first.
     */
    public void addSchoolBusDetails(View view) {
        String mDriverNamet = mDriverName.getText().toString();
        String mVehicleNumbert = mVehicleNumber.getText().toString();
        String mMobileNumt = mMobileNum.getText().toString();
        if (ValidationUtil.isEmpty(mDriverNamet) ||
                ValidationUtil.isEmpty(mVehicleNumbert) ||
                ValidationUtil.isEmpty(mMobileNumt)) {
            Alerts.showToastAtTop(PrimeUpdatesActivity.this, "Please fill all the details");

        } else if (!ValidationUtil.isValidMobile(mMobileNumt)) {
            Alerts.showToastAtTop(PrimeUpdatesActivity.this, "Please enter valid mobile number");

        } else {
            CallbackContext<JsonElement> requestCallback = new CallbackContext<JsonElement>() {
                @Override
                public void onNext(JsonElement jsonElement) {
                    Log.i("", "" + jsonElement.toString());
                    // The reply is turned into text and parsed with org.json; the success value is
                    // read as a string and compared to true ignoring case.
                    String response = jsonElement.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("success");
                        if (status.equalsIgnoreCase("true")) {

                            // Fields are cleared only after a confirmed success, so a failed save
                            // keeps the entered details for another try.
                            mDriverName.setText("");
                            mVehicleNumber.setText("");
                            mMobileNum.setText("");
                            CommonUtil.hideKeyboard(view);
                            Alerts.showToastAtTop(PrimeUpdatesActivity.this, "Successfully Updated");

                        } else {
                            Alerts.showToastAtTop(PrimeUpdatesActivity.this, "Failed to Update");

                        }

                    } catch (JSONException e) {
                        // A reply that cannot be parsed or lacks a success key is only printed;
                        // the user sees no message in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request is logged and the user is told it failed.
                    Log.i("", "" + e.getMessage());
                    Alerts.showToastAtTop(PrimeUpdatesActivity.this, "Failed to Update");
                }

                @Override
                public void onComplete(String token) {
                    Log.i("", "" +token);
                }
            };
            requestCallback.setContext(this);
            // Sends the text of all three fields as typed, with the access token read from
            // UserPref at the moment of sending.
            HttpImp.addSchoolBuses(requestCallback, UserPref.getInstance(PrimeUpdatesActivity.this).getUserAccessToken(),
                    mDriverNamet, mVehicleNumbert, mMobileNumt);
        }

    }
}
