/*
 * Lets the user invite people by mobile number into a class they pick, for the role named by the
 * "from" extra. onCreate maps that extra to the role key (listType) and the toolbar title, and
 * sets up two click handlers. Tapping the type label fetches the class list and opens a popup for
 * the school or college list, chosen by the education system in UserPref. Picking a class stores
 * classId and enables the send button. sendTeacherInformation checks the first number, joins any
 * extra numbers with spaces and posts the invite; success closes the screen, and a network failure
 * swaps the form for NoNetworkLayout, whose retry sends again.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.CollegeCourseDropdownAdapter;
import com.garmeto.bcapo.adapters.home.PopUpMenuSchCollStandardAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class TeachersOnBoardingActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {

    private EditText mNumEditText;
    private EditText mEnterNumEditText1;
    private EditText mEnterNumEditText2;
    private EditText mEnterNumEditText3;
    private Button mSendBtn;
    /**
     * listType is the role key sent to the server, and classId is set only by a popup selection.
     * from is the raw intent extra, and educationSystem ("SCHOOL" or "COLLEGE", compared ignoring
     * case) decides which list the popup shows.
     */
    private String listType, classId, from, department, educationSystem;
    private TextView mSelectType;
    private LinearLayout mOnboardingLayout;
    private NoNetworkLayout noNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        from = getIntent().getStringExtra("from");
        educationSystem = UserPref.getInstance(this).getEducation_system();

        mSendBtn = findViewById(R.id.send_btn);
        mNumEditText = findViewById(R.id.mobileNum_1);
        mEnterNumEditText1 = findViewById(R.id.mobileNum_2);
        mEnterNumEditText2 = findViewById(R.id.mobileNum_3);
        mEnterNumEditText3 = findViewById(R.id.mobileNum_4);
        mSelectType = findViewById(R.id.tv_selectType);
        mOnboardingLayout = findViewById(R.id.onBoardingLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // Send starts dimmed and disabled and is enabled only by a popup item click, so classId is
        // set before the first send from the button.
        mSendBtn.setAlpha(0.3f);
        mSendBtn.setEnabled(false);

        // Only these three roles make the extra number fields visible; HOD and Class Teacher keep
        // whatever visibility the layout gives them.
        if (from.equals("Teacher") || from.equals("Parent") || from.equals("Student")) {
            mEnterNumEditText1.setVisibility(View.VISIBLE);
            mEnterNumEditText2.setVisibility(View.VISIBLE);
            mEnterNumEditText3.setVisibility(View.VISIBLE);
        }

        // A "from" value matching none of these branches leaves listType null and the toolbar
        // title unchanged.
        if (from.equals("Parent")) {
            listType = "PARENT";
            getToolbar().setTitle("Invite Parent");
        } else if (from.equals("Student")) {
            listType = "STUDENT";
            getToolbar().setTitle("Invite Student");
        } else if (from.equals("Teacher")) {
            listType = "TEACHER";
            getToolbar().setTitle("Invite Teachers");
        } else if (from.equals("HOD")) {
            listType = "HOD";
            getToolbar().setTitle("Invite HOD");
        } else if (from.equals("Class Teacher")) {
            listType = "CLASS_TEACHER";
            getToolbar().setTitle("Invite Class Teachers");
        }

        // Every tap calls the server again, so the popup always reflects a fresh list.
        mSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopWindow(v);
            }
        });
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendTeacherInformation();
            }
        });
    }

    /**
     * Builds the space-separated number string and posts the invite with the stored role and
     * classId; also called again from tryAgainClick with the same field contents.
     */
    public void sendTeacherInformation() {
        String num = mNumEditText.getText().toString();
        // listCheck keeps the role as opened (read from the extra, as listType is already
        // "TEACHER" on a second press). A CLASS_TEACHER invite goes out with listType "TEACHER" and
        // the original role as the last argument.
        String listCheck = from.equals("Class Teacher") ? "CLASS_TEACHER" : listType;
        if (listCheck.equals("CLASS_TEACHER"))
            listType = "TEACHER";

        // Only the first field must be present and pass ValidationUtil.isValidMobile; on either
        // failure a toast is shown and nothing is sent.
        if (num.isEmpty())
            Alerts.showToastAtTop(TeachersOnBoardingActivity.this, "Please enter mobile number");
        else if (!ValidationUtil.isValidMobile(num))
            Alerts.showToastAtTop(TeachersOnBoardingActivity.this, "Please enter valid mobile number");
        else {
            // The extra fields are appended as typed, skipping empty ones; first "1111111111",
            // second empty, third "2222222222" gives "1111111111 2222222222".
            if (!mEnterNumEditText1.getText().toString().isEmpty())
                num = num + " " + mEnterNumEditText1.getText().toString();
            if (!mEnterNumEditText2.getText().toString().isEmpty())
                num = num + " " + mEnterNumEditText2.getText().toString();
            if (!mEnterNumEditText3.getText().toString().isEmpty())
                num = num + " " + mEnterNumEditText3.getText().toString();

            String myNumber = num;
            CallbackContext<BaseModel2> callback = new CallbackContext<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 response) {
                    Log.i("", "");
                    // A response that is not a success shows the server message and leaves the screen open.
                    if (response.isSuccess()) {
                        Alerts.showToastAtTop(TeachersOnBoardingActivity.this, response.getMessage());
                        finish();
                    } else {
                        Alerts.showToastAtTop(TeachersOnBoardingActivity.this, response.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());
                    // When Alerts.showNoNetworkLayout reports it took over, the form is hidden and
                    // Send disabled until tryAgainClick restores them; other errors are only
                    // logged.
                    if (Alerts.showNoNetworkLayout(TeachersOnBoardingActivity.this, e, noNetworkLayout)) {
                        mOnboardingLayout.setVisibility(View.GONE);
                        mSendBtn.setAlpha(0.3f);
                        mSendBtn.setEnabled(false);
                    }
                }

                @Override
                public void onComplete(String msg) {
                    Log.i("", "" + msg);

                }
            };
            // The callback gets the activity as its context before the request is started.
            callback.setContext(TeachersOnBoardingActivity.this);
            // Arguments in order: access token from UserPref, role key, an empty string, the
            // selected classId, the joined numbers, and listCheck.
            HttpImp.classTeacher(callback, UserPref.getInstance(TeachersOnBoardingActivity.this).getUserAccessToken(), listType, "", classId, myNumber, listCheck);
        }
    }

    private void showListPopWindow(View v) {
        HttpImp.schoolCollegeClassesList(new RequestCallback<SchoolCollegeClassesList>() {
            @Override
            public void onNext(SchoolCollegeClassesList response) {
                Log.i("", "" + response.success);

                // The popup opens only if at least one of the two lists has items, and only for a
                // SCHOOL or COLLEGE system; any other value does nothing. A SCHOOL user can still
                // get an empty popup when only the college list has entries.
                if (response.getData().getSCHOOL().size() > 0 || response.getData().getCOLLEGE().size() > 0) {
                    if (educationSystem.equalsIgnoreCase("SCHOOL")) {

                        ListPopupWindow listPopupWindow = new ListPopupWindow(TeachersOnBoardingActivity.this);
                        PopUpMenuSchCollStandardAdapter obj = new PopUpMenuSchCollStandardAdapter(TeachersOnBoardingActivity.this, response.getData().getSCHOOL());

                        // Converts 276 dp to pixels. At density 2.0 this gives 552 px, and the int cast
                        // truncates any fraction.
                        int wid = 276;
                        float fdp = wid;
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float fpixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fdp, dm);
                        int dpWid = ((int) fpixel);

                        // Same conversion for the height: 345 dp is 690 px at density 2.0.
                        int hei = 345;
                        float fdp1 = hei;
                        DisplayMetrics dm1 = getResources().getDisplayMetrics();
                        float fpixel1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fdp1, dm1);
                        int dpHeight = ((int) fpixel1);

                        // The school popup sizes its width to its content and aligns to the start
                        // of the anchor.
                        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
                        listPopupWindow.setHeight(dpHeight);
                        listPopupWindow.setDropDownGravity(Gravity.START);
                        listPopupWindow.setAnchorView(v);
                        listPopupWindow.setAdapter(obj);

                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the same school list that was given to the
                                // adapter, so it maps straight to the tapped class; its id is kept
                                // as a string for the invite call.
                                classId = String.valueOf(response.getData().getSCHOOL().get(position).getId());
                                String className = response.getData().getSCHOOL().get(position).getValue();
                                // The label becomes "Selected " followed by the class name, with
                                // the name drawn in black.
                                ResUtil.doColorSpanForSecondString(TeachersOnBoardingActivity.this, "Selected ", className, mSelectType, R.color.black);
                                listPopupWindow.dismiss();
                                // Enabling Send here is what allows sendTeacherInformation to run
                                // from the button.
                                mSendBtn.setAlpha(1.0f);
                                mSendBtn.setEnabled(true);
                            }
                        });
                        listPopupWindow.show();
                    } else if (educationSystem.equalsIgnoreCase("COLLEGE")) {
                        ListPopupWindow listPopupWindow = new ListPopupWindow(TeachersOnBoardingActivity.this);
                        CollegeCourseDropdownAdapter obj = new CollegeCourseDropdownAdapter(TeachersOnBoardingActivity.this, response.getData().getCOLLEGE());

                        int wid = 276;
                        float fdp = wid;
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float fpixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fdp, dm);
                        int dpWid = ((int) fpixel);

                        int hei = 345;
                        float fdp1 = hei;
                        DisplayMetrics dm1 = getResources().getDisplayMetrics();
                        float fpixel1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fdp1, dm1);
                        int dpHeight = ((int) fpixel1);

                        // Unlike the school popup, the college popup uses the fixed 276 dp width
                        // and centered gravity.
                        listPopupWindow.setWidth(dpWid);
                        listPopupWindow.setHeight(dpHeight);
                        listPopupWindow.setDropDownGravity(Gravity.CENTER);
                        listPopupWindow.setAnchorView(v);
                        listPopupWindow.setAdapter(obj);

                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Same selection flow as the school branch, reading from the
                                // college list instead.
                                classId = String.valueOf(response.getData().getCOLLEGE().get(position).getId());
                                String className = response.getData().getCOLLEGE().get(position).getValue();
                                ResUtil.doColorSpanForSecondString(TeachersOnBoardingActivity.this, "Selected ", className, mSelectType, R.color.black);
                                listPopupWindow.dismiss();
                                mSendBtn.setAlpha(1.0f);
                                mSendBtn.setEnabled(true);
                            }
                        });
                        listPopupWindow.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the list cannot be fetched, no popup opens and a message is shown.
                Log.i("", "");
                Alerts.showToastAtTop(TeachersOnBoardingActivity.this, "Could not load class list, please try again");
            }

            @Override
            public void onComplete(String msg) {
            }
        });

    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_teachers_on_boarding;
    }


    @Override
    public void tryAgainClick() {
        // Restores the form and Send that the error path hid and disabled, then retries the invite
        // with the fields as they are.
        mSendBtn.setAlpha(1.0f);
        mSendBtn.setEnabled(true);
        mOnboardingLayout.setVisibility(View.VISIBLE);
        sendTeacherInformation();
    }
}
