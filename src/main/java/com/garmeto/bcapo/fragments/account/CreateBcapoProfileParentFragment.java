/*
 * Drives a two-stage parent sign-up screen. The user picks mother or father and may look up and
 * invite a child by mobile number or email; a skip press then switches to a partner stage, where
 * the same box looks up and invites a husband or wife. Typing a valid mobile or email starts a
 * lookup whose callback fills a result card, and tapping the connect image sends a child or a
 * partner request depending on isConnectWithPartner. The click handler, the text watcher and the
 * network callbacks all share the parent and stage flags, and a skip press made once partner mode
 * is active sends the stage-two request, which opens the OTP screen on success.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.Parent.UserDetails;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.CreateProfile_ParentActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateBcapoProfileParentFragment extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    private ImageView mMotherSelectImg,mFatherSelectImg,mConnectImg,mParentImg;
    private TextView mFatherTxt ,mMotherTxt,mNameResult,mAddress,mConnectTxt,mSkipTxt,mBcapoTxt,mClassValue,mMessageTxt,mSentTxt,mAddYourTxt,mParentHoodTxt;
    private CreateProfile_ParentActivity parentActivity;
    private EditText mMobileOrEmailET;
    private RelativeLayout mContactLayout;
    /**
     * Each holds the last input that passed mobile or email validation, and the watcher updates
     * only the matching one. Skip empties the text box but not these fields, so both request
     * methods send whatever was stored last. gender stays empty until skip maps a selected mother
     * to "F" or a selected father to "M".
     */
    private String childMobile=null,childEmail=null,gender="";
    /**
     * Tapping a selector always sets one of isMother and isFather and clears the other.
     * isConnectWithPartner turns the input from child mode to partner mode. isSignUp1Completed
     * records that the first qualifying skip press has happened, so that the next skip press calls
     * signUpStage2.
     */
    private boolean isMother = false,isFather=false,isConnectWithPartner=false,isSignUp1Completed=false;
    private CircleImageView mChildImg;
    private ConstraintLayout mCreateParentProfileLayout;
    private NoNetworkLayout noNetworkLayout;
    private LinearLayout mMotherSelectLayout,mFatherSelectLayout;

    public static final CreateBcapoProfileParentFragment getInstance() {
        CreateBcapoProfileParentFragment frag = new CreateBcapoProfileParentFragment();
        return frag;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_craete_bcapo_profile_parent;
    }

    /**
     * Both attach overloads keep a typed reference only when the host is
     * CreateProfile_ParentActivity; any other host leaves parentActivity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CreateProfile_ParentActivity){
            parentActivity = (CreateProfile_ParentActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CreateProfile_ParentActivity){
            parentActivity = (CreateProfile_ParentActivity) activity;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMotherSelectImg = (ImageView)view.findViewById(R.id.femaleBtn);
        mFatherSelectImg = (ImageView)view.findViewById(R.id.maleBtn);
        mConnectImg = (ImageView)view.findViewById(R.id.connectImg);
        mParentImg = (ImageView)view.findViewById(R.id.imgParent);

        mMotherTxt = (TextView)view.findViewById(R.id.femaleTxt);
        mFatherTxt = (TextView)view.findViewById(R.id.maleTxt);
        mNameResult = (TextView)view.findViewById(R.id.tvName);
        mClassValue = (TextView)view.findViewById(R.id.tvClassValue);
        mAddress = (TextView)view.findViewById(R.id.tvAddress);
        mConnectTxt = (TextView)view.findViewById(R.id.tvConnect);
        mSkipTxt = (TextView)view.findViewById(R.id.skipTxt);
        mBcapoTxt = (TextView)view.findViewById(R.id.bcapoApplicationTxt);
        mMessageTxt = (TextView)view.findViewById(R.id.tvMsg);
        mSentTxt = (TextView)view.findViewById(R.id.tvSent);
        mAddYourTxt = (TextView)view.findViewById(R.id.engageChildTxt);
        mParentHoodTxt = (TextView)view.findViewById(R.id.parenthoodTxt);

        mMotherSelectLayout = (LinearLayout)view.findViewById(R.id.femaleParent);
        mFatherSelectLayout = (LinearLayout)view.findViewById(R.id.maleParent);

        mContactLayout = (RelativeLayout)view.findViewById(R.id.contactResultLayout);
        mMobileOrEmailET = (EditText)view.findViewById(R.id.mobileNumParentEt);
        mChildImg = (CircleImageView)view.findViewById(R.id.childImg);
        mCreateParentProfileLayout = (ConstraintLayout)view.findViewById(R.id.createParentLayout);


        noNetworkLayout = (NoNetworkLayout)view.findViewById(R.id.noNetworkLayout);
        // Registering here routes the retry button of the no-network view to tryAgainClick, which
        // restores the form and repeats the stage-two request.
        noNetworkLayout.setNoNetworkListener(this);


        // The row layouts and their icons share the same listener, so a tap on either reaches the
        // same case in onClick.
        mMotherSelectLayout.setOnClickListener(this);
        mFatherSelectLayout.setOnClickListener(this);

        mMotherSelectImg.setOnClickListener(this);
        mFatherSelectImg.setOnClickListener(this);
        mConnectImg.setOnClickListener(this);
        mSkipTxt.setOnClickListener(this);



        mMobileOrEmailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("","");
                String emailOrMobile = editable.toString();

                // The mobile test runs first, so text that passes both tests is treated as a
                // mobile. For a mobile, a mother in partner mode passes HUSBAND, a father in
                // partner mode passes WIFE, and any other case passes STUDENT; an email always
                // passes STUDENT.
                if (ValidationUtil.isValidMobile(emailOrMobile)){
                    childMobile = emailOrMobile;
                    if (isConnectWithPartner && isMother){
                        checkForConnectDetails(emailOrMobile,"HUSBAND");
                    }else if (isConnectWithPartner&&isFather){
                        checkForConnectDetails(emailOrMobile,"WIFE");
                    }else {
                        checkForConnectDetails(emailOrMobile, "STUDENT");
                    }
                }else if (ValidationUtil.isValidEmail(emailOrMobile)){
                    childEmail = emailOrMobile;
                    checkForConnectDetails(emailOrMobile, "STUDENT");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The connect image sends a request, the two parent selectors update the highlight, and
        // skip moves the screen to the next stage.
        switch (view.getId()){
            case R.id.connectImg:

                // Before the first skip press this invites the child, and afterwards it invites
                // the partner, using the stored childMobile and childEmail in both cases.
                if (isConnectWithPartner) {
                    ConnectWithPartner();
                }else {
                    connectWithChild();
                }
                break;
            case R.id.femaleBtn:
            case R.id.femaleParent:
                // Choosing a parent only highlights that option, greys the other and reveals the
                // skip and intro texts; no request is sent.
                isMother=true;
                isFather=false;
                mMotherSelectImg.setImageResource(R.drawable.signup_girl_active);
                mMotherTxt.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
                mFatherSelectImg.setImageResource(R.drawable.signup_boy_inactive);
                mFatherTxt.setTextColor(ResUtil.getColor(getResources(),R.color.warm_grey));
                mSkipTxt.setVisibility(View.VISIBLE);
                mBcapoTxt.setVisibility(View.VISIBLE);
                break;

            case R.id.maleBtn:
            case R.id.maleParent:
                isFather=true;
                isMother=false;
                mFatherSelectImg.setImageResource(R.drawable.signup_boy_active);
                mFatherTxt.setTextColor(ResUtil.getColor(getResources(),R.color.ocean_blue));
                mMotherSelectImg.setImageResource(R.drawable.signup_girl_inactive);
                mMotherTxt.setTextColor(ResUtil.getColor(getResources(),R.color.warm_grey));
                mSkipTxt.setVisibility(View.VISIBLE);
                mBcapoTxt.setVisibility(View.VISIBLE);
                break;
            case R.id.skipTxt:
                // Hides the parent selectors and resets the input to an empty, enabled box with no
                // sent icon. It also puts the label back to "Skip" after a successful request has
                // changed it to "Done".
                mMotherSelectLayout.setVisibility(View.GONE);
                mFatherSelectLayout.setVisibility(View.GONE);
                mParentHoodTxt.setVisibility(View.GONE);
                mMessageTxt.setVisibility(View.GONE);
                mBcapoTxt.setVisibility(View.GONE);
                mSkipTxt.setText("Skip");
                mContactLayout.setVisibility(View.GONE);
                mMobileOrEmailET.setText("");
                mMobileOrEmailET.setEnabled(true);
                mMobileOrEmailET.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                mSentTxt.setVisibility(View.GONE);
                // The flag is tested before this press sets it. Example: tap mother, then skip:
                // gender becomes "F" and partner mode starts, with no request sent. Press skip
                // again and signUpStage2 sends "F". If no parent was chosen, neither block below
                // runs and skip only clears the input.
                if (isSignUp1Completed) {
                    signUpStage2();
                }
                if (isMother){
                    gender = "F";
                    mAddYourTxt.setText("Add your Husband");
                    mParentImg.setImageResource(R.drawable.father_icon);
                    isConnectWithPartner=true;
                    isSignUp1Completed=true;
                }
                if (isFather){
                    gender = "M";
                    mAddYourTxt.setText("Connect with your or invite your Wife");
                    mParentImg.setImageResource(R.drawable.mother_parent_signup);
                    isConnectWithPartner = true;
                    isSignUp1Completed = true;
                }

                break;
        }

    }

    /**
     * Looks up the entered mobile or email with the stored access token. The callback either fills
     * the result card or shows a "not on BCAPO" message. Only emailOrMobile and the token are
     * passed to the request built here.
     */
    public void checkForConnectDetails(String emailOrMobile,String role){
        CallbackContext<UserDetails> callback = new CallbackContext<UserDetails>() {
            @Override
            public void onNext(UserDetails userDetails) {
                Log.i("",""+userDetails.isSuccess());
                // Non-null data means a matching account exists: the skip and message texts are
                // hidden and the card shows the name, location and profile image, with a default
                // drawable used for the image.
                if (userDetails.getData()!=null){
                    mSkipTxt.setVisibility(View.GONE);
                    mBcapoTxt.setVisibility(View.GONE);
                    mMessageTxt.setVisibility(View.GONE);
                    mContactLayout.setVisibility(View.VISIBLE);
                    mNameResult.setText(userDetails.getData().getFirst_name()+" "+userDetails.getData().getLast_name());
                    // This span call runs even when current_class is null, in which case the text
                    // "null" is appended. The check below then either hides the view or replaces
                    // its text with plain "Class " plus the value.
                    ResUtil.doColorSpanForSecondString(getContext(),"Class ",userDetails.getData().getCurrent_class()+"",mClassValue,R.color.greyish_brown);
                    mAddress.setText(userDetails.getData().getLocation());
                    GlideUtil.loadImage(getActivity(),mChildImg, com.garmeto.backend.util.Util.getManagedUrl(userDetails.getData().getProfile_image().getUrl()),R.drawable.profile_image);

                    if (userDetails.getData().getCurrent_class()==null){
                        mClassValue.setVisibility(View.GONE);
                    }else {
                        mClassValue.setVisibility(View.VISIBLE);
                        mClassValue.setText("Class "+userDetails.getData().getCurrent_class());
                    }

                }else {
                    mContactLayout.setVisibility(View.GONE);
                    mSkipTxt.setVisibility(View.VISIBLE);
                    mBcapoTxt.setVisibility(View.VISIBLE);
                    mMessageTxt.setVisibility(View.VISIBLE);
                    // In partner mode the intro text is hidden again, and the message names the
                    // partner instead of the child.
                    if (isConnectWithPartner){
                        mMessageTxt.setText("Sorry, Your partner is not on BCAPO");
                        mBcapoTxt.setVisibility(View.GONE);
                    }else {
                        mMessageTxt.setText("Sorry, Your child is not on BCAPO");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
                Alerts.showToastAtTop(getActivity(),"Something went wrong");
            }

            @Override
            public void onComplete(String r) {
                Log.i("",""+r);
            }
        };
        callback.setContext(getContext());
        HttpImp.findUserByMobileOrEmail(callback,UserPref.getInstance(getContext()).getUserAccessToken(),emailOrMobile);
    }

    /**
     * Sends a child request with the stored email and mobile. On success it locks the input, shows
     * the sent icon, relabels skip as "Done" and disables both parent selectors, so the chosen
     * gender can no longer change before skip.
     */
    public void connectWithChild(){
        CallbackContext<JsonElement> callback = new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {
                Log.i("",""+jsonElement.isJsonArray());
                String jsonStr = jsonElement.toString();
                try {
                    // The element is re-serialised and parsed as an object. An array reply or a
                    // missing "success" key throws JSONException, which is only printed, so the
                    // screen stays unchanged.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String succsess = jsonObject.getString("success");
                    // The success value is compared as text, ignoring case. Any value other than
                    // "true" leaves the screen unchanged.
                    if (succsess.equalsIgnoreCase("true")){
                        mContactLayout.setVisibility(View.GONE);
                        mMessageTxt.setVisibility(View.VISIBLE);
                        mMessageTxt.setText("Request Sent Successfully");
                        mSkipTxt.setVisibility(View.VISIBLE);
                        mSkipTxt.setText("Done");
                        mMobileOrEmailET.setEnabled(false);

                        mMobileOrEmailET.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sent_active,0);
                        mSentTxt.setVisibility(View.VISIBLE);
                        mFatherSelectLayout.setClickable(false);
                        mMotherSelectLayout.setClickable(false);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
                Alerts.showToastAtTop(getActivity(),"Something went wrong");
            }

            @Override
            public void onComplete(String r) {
                Log.i("",""+r);
            }
        };
        callback.setContext(getContext());
        HttpImp.addChildByParent(callback,UserPref.getInstance(getContext()).getUserAccessToken(),childEmail,childMobile);
    }

    /**
     * Works like connectWithChild but calls addPartner with mobile before email. On success it
     * leaves the parent selectors as they are; skip has already hidden them in partner mode.
     */
    public void ConnectWithPartner(){
        CallbackContext<JsonElement> callback = new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {
                Log.i("",""+jsonElement.isJsonArray());
                String jsonStr = jsonElement.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String succsess = jsonObject.getString("success");
                    if (succsess.equalsIgnoreCase("true")){
                        mContactLayout.setVisibility(View.GONE);
                        mMessageTxt.setVisibility(View.VISIBLE);
                        mMessageTxt.setText("Request Sent Successfully");
                        mSkipTxt.setVisibility(View.VISIBLE);
                        mSkipTxt.setText("Done");
                        mMobileOrEmailET.setEnabled(false);
                        mMobileOrEmailET.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sent_active,0);
                        mSentTxt.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
                Alerts.showToastAtTop(getActivity(),"Something went wrong");
            }

            @Override
            public void onComplete(String r) {
                Log.i("",""+r);
            }
        };
        callback.setContext(getContext());
        HttpImp.addPartner(callback,UserPref.getInstance(getContext()).getUserAccessToken(),childMobile,childEmail);
    }


    /**
     * Sends the gender stored by the first skip press. A success reply opens OtpActivity and
     * finishes the host, so the user cannot go back to this form.
     */
    public void signUpStage2(){
        CallbackContext<JsonElement> callback = new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {
                String jsonStr = jsonElement.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String success = jsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        Intent intent = new Intent(getContext(), OtpActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
                // If the alert helper reports that it showed the no-network view, the form is
                // hidden so that only the retry view is visible. Other errors are just logged.
                if (Alerts.showNoNetworkLayout(getActivity(),e,noNetworkLayout)){
                    mCreateParentProfileLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String r) {
                Log.i("",""+r);
            }
        };
        callback.setContext(getContext());
        HttpImp.parentSignUpStage2(callback,UserPref.getInstance(getContext()).getUserAccessToken(),gender);
    }

    @Override
    public void tryAgainClick() {
        mCreateParentProfileLayout.setVisibility(View.VISIBLE);
        signUpStage2();
    }
}
