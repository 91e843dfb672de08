/*
 * Sets a new password for the user identified by the stored verification id. The reset button
 * reads both fields and sends them with that id. A success stores the new password, shows the
 * server's message and returns to the signup/login screen, while an unsuccessful response shows
 * the server's errors and stays here. Two show/hide toggles switch each field between masked and
 * plain text independently. Leaving by either the back button or system back also opens
 * signup/login before finishing.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

public class ChangePasswordActivity extends AppCompatActivity implements NoNetworkLayout.NoNetworkListener {

    private TextInputEditText mNewPwd;
    private TextInputEditText mConfirmNewPwd;
    private Button mResetBtn;
    private ImageButton mBackBtn;
    private TextView mMsg;
    private TextView mShowTxt;
    private TextView mShowTxt2;
    /**
     * True while the new-password field shows plain text; it starts false, matching a masked
     * field.
     */
    private boolean mIsPasswdVisible;
    /**
     * Same flag for the confirm field, toggled independently of the first.
     */
    private boolean mIsConfPasswdVisible;
    private NoNetworkLayout noNetworkLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mBackBtn = findViewById(R.id.backBtn);
        mResetBtn = findViewById(R.id.resetBtn);
        mNewPwd = findViewById(R.id.newPwdET);
        mConfirmNewPwd = findViewById(R.id.confNewPwdEditTxt);
        mMsg = findViewById(R.id.msg);
        mShowTxt = findViewById(R.id.showTxt);
        mShowTxt2 = findViewById(R.id.showTxt2);

        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens signup/login with argument 1 and finishes, the same path as the system
                // back handler below.
                IntentUtil.openSignupLogin(ChangePasswordActivity.this, 1);
                finish();
            }
        });

        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

        mShowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PasswordTransformationMethod masks the text and null shows it plain; the label
                // names the action the next tap will perform.
                if (mIsPasswdVisible) {
                    mNewPwd.setTransformationMethod(new PasswordTransformationMethod());
                    mShowTxt.setText("Show");
                    mIsPasswdVisible = false;
                } else {
                    mNewPwd.setTransformationMethod(null);
                    mShowTxt.setText("Hide");
                    mIsPasswdVisible = true;
                }
            }
        });

        mShowTxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsConfPasswdVisible) {
                    mConfirmNewPwd.setTransformationMethod(new PasswordTransformationMethod());
                    mShowTxt2.setText("Show");
                    mIsConfPasswdVisible = false;
                } else {
                    mConfirmNewPwd.setTransformationMethod(null);
                    mShowTxt2.setText("Hide");
                    mIsConfPasswdVisible = true;
                }
            }
        });
    }

    private void changePassword() {
        // Both fields are read at call time, so a retry sends whatever is typed then. They are
        // sent together as typed, with no comparison made in this method.
        String newPwd = mNewPwd.getText().toString();
        String confNewPwd = mConfirmNewPwd.getText().toString();
        RequestCallback<BaseModel2> requestCallback = new RequestCallback<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel) {
                Log.i("", "" + baseModel.message);
                if (baseModel.isSuccess()) {
                    // The password is saved only after success, using the newPwd value captured
                    // when the request was made.
                    UserPref.getInstance(ChangePasswordActivity.this).setPassword(newPwd);
                    Alerts.showToastAtTop(ChangePasswordActivity.this, baseModel.getMessage());
                    IntentUtil.openSignupLogin(ChangePasswordActivity.this, 1);
                    finish();
                } else {
                    // On failure the screen stays open and shows getErrors rather than getMessage.
                    Alerts.showToastAtTop(ChangePasswordActivity.this, baseModel.getErrors());
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.i("", "" + error.getMessage());
                // The error is passed to showNoNetworkLayout together with this screen's
                // no-network layout.
                Alerts.showNoNetworkLayout(ChangePasswordActivity.this, error, noNetworkLayout);
            }

            @Override
            public void onComplete(String resp) {
                Log.i("", "" + resp);
            }
        };

        // Unlike the other screens, this uses RequestCallback and makes no setContext call. The
        // verification id from UserPref identifies whose password changes.
        HttpImp.changePassword(requestCallback, UserPref.getInstance(this).getVerificationId(), newPwd, confNewPwd);
    }

    @Override
    public void onBackPressed() {
        IntentUtil.openSignupLogin(ChangePasswordActivity.this, 1);
        finish();
    }

    @Override
    public void tryAgainClick() {
        // Retrying reruns the whole request, reading both fields again.
        changePassword();
    }
}
