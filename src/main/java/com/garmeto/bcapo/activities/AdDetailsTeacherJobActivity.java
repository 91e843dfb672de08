/*
 * Collects up to four teacher job titles in four text fields and passes them, joined into one
 * comma-separated string, to the advertisement screen. Each field's text watcher copies the
 * current text into a matching value field and shows or hides that field's selection image, so the
 * done button reads those cached values rather than the views. Submitting sets the user preference
 * flag for a filled job or course to true. Leaving through the toolbar back view or the system
 * back button sets it to false, so the flag reflects only the last exit path.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.bcapo.R;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class AdDetailsTeacherJobActivity extends BaseActivity {

    private TextView mInfo;
    private EditText mJob1 , mJob2, mJob3, mJob4;
    private ImageView mImg1,mImg2,mImg3,mImg4;
    private Button mDoneBtn;
    /**
     * These four values stay null until the user types in the matching field, because only the
     * text watchers assign them.
     */
    private String job1Value;
    private String job2Value;
    private String job3Value;
    private String job4Value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("AD Details, Teacher Job");

        mInfo = findViewById(R.id.txt);
        mJob1 = findViewById(R.id.etjob1);
        mJob2 = findViewById(R.id.etjob2);
        mJob3 = findViewById(R.id.etjob3);
        mJob4 = findViewById(R.id.etjob4);
        mImg1 = findViewById(R.id.selectionImg1);
        mImg2 = findViewById(R.id.selectionImg2);
        mImg3 = findViewById(R.id.selectionImg3);
        mImg4 = findViewById(R.id.selectionImg4);
        mDoneBtn = findViewById(R.id.doneBtn);

        // Builds the info label from the two strings, with the second one coloured.
        ResUtil.doColorSpanForSecondString(this, "At ", "BCAPO", mInfo, R.color.greyish_brown);

        // The watchers are attached once here, before any input, so every edit from then on
        // updates the cached values.
        updateJobViews();

        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The done button only proceeds when at least one of the four cached values is
                // non-empty; otherwise it shows a toast and stays on the screen.
                if (ValidationUtil.isEmpty(job1Value) && ValidationUtil.isEmpty(job2Value) && ValidationUtil.isEmpty(job3Value) && ValidationUtil.isEmpty(job4Value)){
                    Alerts.showToastAtTop(AdDetailsTeacherJobActivity.this, "Please enter job details");
                }else{
                    updateJobDetails();
                }
            }
        });

        getToolbar().getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before finishing tells later screens that no job details were
                // submitted from here.
                UserPref.getInstance(AdDetailsTeacherJobActivity.this).setJobOrCourseFilled(false);
                finish();
            }
        });
    }

    /**
     * Appends each non-empty value in field order, adding ", " only once the string already has
     * content, so blanks leave no stray separators. Example: job1 "Maths", job2 empty, job3
     * "Science", job4 empty gives "Maths, Science".
     */
    public void updateJobDetails() {

        String job = "";
        if (!ValidationUtil.isEmpty(job1Value)) {
            job += job1Value;
        }
        if (!ValidationUtil.isEmpty(job2Value)) {
           job += (job.isEmpty() ? "" : ", ") + job2Value;
        }
        if (!ValidationUtil.isEmpty(job3Value)) {
            job += (job.isEmpty() ? "" : ", ") + job3Value;
        }
        if (!ValidationUtil.isEmpty(job4Value)) {
            job += (job.isEmpty() ? "" : ", ") + job4Value;
        }

        // The flag is set before the next screen opens and this one finishes, so the advertisement
        // screen can read it as true.
        UserPref.getInstance(this).setJobOrCourseFilled(true);
        // Passes the joined string under the "AdForJob" tag; this screen then closes rather than
        // staying in the back stack.
        IntentUtil.openAdvertisementActivity(this, "AdForJob", job);
        finish();
    }

    /**
     * Registers four watchers that differ only in which value field and image they update.
     */
    public void updateJobViews() {
        mJob1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The cached value is refreshed on every keystroke, and the image is shown only
                // while the field holds text.
                job1Value = s.toString();
                if (ValidationUtil.isEmpty(job1Value)){
                    mImg1.setVisibility(View.GONE);
                }else{
                    mImg1.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        mJob2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                job2Value = s.toString();
                if (ValidationUtil.isEmpty(job2Value)){
                    mImg2.setVisibility(View.GONE);
                }else{
                    mImg2.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        mJob3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                job3Value = s.toString();
                if (ValidationUtil.isEmpty(job3Value)){
                    mImg3.setVisibility(View.GONE);
                }else{
                    mImg3.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        mJob4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                job4Value = s.toString();
                if (ValidationUtil.isEmpty(job4Value)){
                    mImg4.setVisibility(View.GONE);
                }else{
                    mImg4.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the toolbar back view: it clears the flag and finishes without
        // submitting.
        UserPref.getInstance(this).setJobOrCourseFilled(false);
        finish();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_ad_details_teacher_job;
    }
}
