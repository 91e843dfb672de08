/*
 * Lets a signed-in user send a support message under one of two topics, then replaces the form
 * with a personalised confirmation. onCreate binds the views and hides the tick marks, the error
 * and the confirmation texts. onClick handles topic toggling and validation, and HelpAndSupport()
 * posts the request. The chosen topic and the message text are kept in the topic and Content
 * fields, so the retry from the no-network layout resends exactly what was last validated rather
 * than rereading the form.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.UserPref;

public class HelpAndSupportActivity extends AppCompatActivity implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {
    private ImageButton mBack;
    private EditText mContent;
    private Button mSendBtn;
    private ImageView mTechImg;
    private ImageView mOtherImg;
    private TextView mTechnical;
    private TextView mOther;
    /**
     * isTechnic and isOther are never both true, and isSelectedTopic is true exactly when one of
     * them is; the send step checks only isSelectedTopic.
     */
    private Boolean isSelectedTopic = false;
    private Boolean isTechnic = false;
    private Boolean isOther = false;
    private TextView mError;
    private TextView mName;
    private TextView mMsg1;
    private TextView mMsg2;
    private LinearLayout mLayout1;
    private NoNetworkLayout noNetworkLayout;
    View mView2;
    String topic;
    String Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        mBack = (ImageButton) findViewById(R.id.backBtn);
        mTechImg = (ImageView) findViewById(R.id.technicalTick);
        mOtherImg = (ImageView) findViewById(R.id.othersTick);
        mTechnical = (TextView) findViewById(R.id.tvTechnical);
        mOther = (TextView) findViewById(R.id.tvOthers);
        mSendBtn = (Button) findViewById(R.id.sendBtn1);
        mContent = (EditText) findViewById(R.id.etContent);
        mError = (TextView) findViewById(R.id.error);
        mName = (TextView) findViewById(R.id.tvName);
        mMsg1 = (TextView) findViewById(R.id.Msg1);
        mMsg2 = (TextView) findViewById(R.id.Msg2);
        mLayout1 = (LinearLayout) findViewById(R.id.layout1);
        mView2 = findViewById(R.id.view2);
        noNetworkLayout=(NoNetworkLayout)findViewById(R.id.noNetworkLayout);

        // Start with no topic ticked, no error, and the confirmation texts hidden; those texts
        // share the screen with the form and become visible only after the server replies.
        mTechImg.setVisibility(View.INVISIBLE);
        mOtherImg.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mName.setVisibility(View.INVISIBLE);
        mMsg1.setVisibility(View.INVISIBLE);
        mMsg2.setVisibility(View.INVISIBLE);
        mBack.setOnClickListener(this);
        mTechnical.setOnClickListener(this);
        mOther.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tvTechnical:
                // Tapping a topic that is not active selects it and clears the other one; tapping
                // the active topic again clears both, leaving no topic selected.
                if (!isTechnic) {
                    mTechImg.setVisibility(View.VISIBLE);
                    mOtherImg.setVisibility(view.INVISIBLE);
                    mTechnical.setTextColor(getResources().getColor(R.color.ocean_blue));
                    mOther.setTextColor(getResources().getColor(R.color.black));
                    isOther = false;
                    isTechnic = true;
                    isSelectedTopic = true;
                } else {
                    mTechImg.setVisibility(View.INVISIBLE);
                    mOtherImg.setVisibility(view.INVISIBLE);
                    mTechnical.setTextColor(getResources().getColor(R.color.black));
                    mOther.setTextColor(getResources().getColor(R.color.black));
                    isOther = false;
                    isTechnic = false;
                    isSelectedTopic = false;
                }
                break;
            case R.id.tvOthers:
                // Same as the technical case with the roles of the two topics swapped.
                if (!isOther) {
                    mTechImg.setVisibility(View.INVISIBLE);
                    mOtherImg.setVisibility(view.VISIBLE);
                    mTechnical.setTextColor(getResources().getColor(R.color.black));
                    mOther.setTextColor(getResources().getColor(R.color.ocean_blue));
                    isOther = true;
                    isTechnic = false;
                    isSelectedTopic = true;
                } else {
                    mTechImg.setVisibility(View.INVISIBLE);
                    mOtherImg.setVisibility(view.INVISIBLE);
                    mTechnical.setTextColor(getResources().getColor(R.color.black));
                    mOther.setTextColor(getResources().getColor(R.color.black));
                    isOther = false;
                    isTechnic = false;
                    isSelectedTopic = false;
                }
                break;
            case R.id.sendBtn1:
                // Validation checks the topic first and then the text, so with no topic the
                // message is never read. Only an empty string is rejected, so text made only of
                // spaces is sent.
                if (isSelectedTopic) {
                    Content = mContent.getText().toString();
                    if (Content.isEmpty()) {
                        mError.setText("Please write something");
                        mError.setVisibility(View.VISIBLE);
                    } else {
                        mError.setVisibility(View.INVISIBLE);
                        // isTechnic being false here means isOther is true, because
                        // isSelectedTopic was checked above; the two labels are the topic values
                        // the request carries.
                        if (isTechnic)
                            topic = "TECHNICAL";
                        else
                            topic = "OTHERS";
                        HelpAndSupport();
                        CommonUtil.hideKeyboard(view);
                    }
                } else {
                    mError.setText("Please select Topic");
                    mError.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Sends the access token with the topic and Content fields, so both must be set before the
     * call, which the send branch of onClick does. On a reply, the form, divider and error are
     * hidden, and the greeting shows the stored first name, a space, the last name and a comma.
     * Errors go to Alerts with the no-network layout, whose retry calls back into this method.
     */
    private void HelpAndSupport() {
        HttpImp.helpAndSupport(new RequestCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel m) {
                // m.success is only logged; the confirmation below is shown for any response
                // passed to onNext.
                Log.i("", "" + m.success);
                String name=UserPref.getInstance(HelpAndSupportActivity.this).getUserFirstName()+" "+UserPref.getInstance(HelpAndSupportActivity.this).getUserLastName()+",";
                mLayout1.setVisibility(View.INVISIBLE);
                mContent.setVisibility(View.INVISIBLE);
                mSendBtn.setVisibility(View.INVISIBLE);
                mError.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                mName.setText(name);
                mName.setVisibility(View.VISIBLE);
                mMsg1.setVisibility(View.VISIBLE);
                mMsg2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t.getMessage());
                Alerts.showNoNetworkLayout(HelpAndSupportActivity.this,t,noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, UserPref.getInstance(HelpAndSupportActivity.this).getUserAccessToken(), topic, Content);
    }

    /**
     * The retry reposts the topic and text saved at the last valid send, even if the text field
     * was edited since.
     */
    @Override
    public void tryAgainClick() {
        HelpAndSupport();
    }
}
