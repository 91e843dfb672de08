/*
 * Startup screen that routes a returning user by their saved sign-up/login status and otherwise
 * shows an onboarding pager and a drop-down of user types fetched from the server. onCreate clears
 * stored user data when launched after an authentication error, starts a version check, and then
 * either forwards to the OTP, profile-creation or home screen and finishes, or binds its views and
 * requests the user types. The success callback of getUserType attaches display data to each type,
 * gives the first three to both the pager and the drop-down, and stores the first as the selected
 * type. Page changes go through onSignupLoginOpenListener, which keeps the stored type and the
 * pager position in step. A connection failure or timeout shows the no-network layout and disables
 * login and sign-up, and tryAgainClick fetches the user types again.
 */
package com.garmeto.bcapo.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.OnBoardingData;
import com.garmeto.backend.model.ParseUpdateModel;
import com.garmeto.backend.model.UserType;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.account.BoardingPagerAdapter;
import com.garmeto.bcapo.adapters.account.UserTypeRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.bcapo.views.PagerIndicator;
import com.garmeto.presenter.SignupLoginOpenListener;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

//initial setup and dialog

public class OnBoardingActivity extends BaseActivity implements View.OnClickListener, SignupLoginOpenListener, NoNetworkLayout.NoNetworkListener {

    private ViewPager mPager;
    private PagerIndicator mIndicator;
    private ImageButton mButtonDropdown;
    private LinearLayout mUserTypesLayout;
    private RecyclerView mUserTypeRecyclerView;
    private Button mLoginBtn, mSignUpBtn;
    /**
     * Server list of user types, null until getUserType succeeds; onSignupLoginOpenListener
     * indexes it by pager position, which works because the pager and the drop-down both receive a
     * prefix of this same list.
     */
    private List<UserType.UserDataBean> mUserTypeList;
    /**
     * Shown only for connection failures and timeouts from the user-type request; its retry comes
     * back through tryAgainClick.
     */
    private NoNetworkLayout mNoNetworkLayout;

    private String reg_token;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_onboarding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // The extra is cleared before the status is read below, so that read reflects the cleared
        // user data.
        if (getIntent() != null) {
            boolean authErr = getIntent().getBooleanExtra("isFromAuthenticationError", false);
            if (authErr) {
                UserPref.getInstance(OnBoardingActivity.this).clearUserData();
            }
        }

        // The version check is asynchronous and starts on every route, so its callback can run
        // after this activity has already called finish() below.
        checkUpdates();
        int signupLoginStatus = UserPref.getInstance(this).getSignupLoginStatus();

        // Each branch that forwards to another screen finishes this one, so the views below are
        // never bound in those cases and their fields stay null.
        if (signupLoginStatus == UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE) { //otp screen
            IntentUtil.openOtp(this, true, false, "", false, "", "",
                    "", "", UserPref.getInstance(this).getVerificationId());

            finish();
        } else if (signupLoginStatus == UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_22) {
            IntentUtil.openCreateProfile(OnBoardingActivity.this, null);
            finish();
        } else if (signupLoginStatus == UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_23) {
            IntentUtil.openCreateProfile(OnBoardingActivity.this, null);
            finish();
        } else if (signupLoginStatus == UserPref.SIGN_UP_LOGIN_DONE) { //already logged in
            IntentUtil.openHome(this, "onBoardingScr", false);
            finish();
        } else {
            mPager = findViewById(R.id.pager);
            mIndicator = findViewById(R.id.indicator);
            mButtonDropdown = findViewById(R.id.buttonDropdown);
            mUserTypesLayout = findViewById(R.id.userTypesLayout);
            mUserTypeRecyclerView = findViewById(R.id.userTypeRecyclerView);
            mLoginBtn = findViewById(R.id.loginBtn);
            mSignUpBtn = findViewById(R.id.signupBtn);
            mNoNetworkLayout = findViewById(R.id.noNetworkLayout);

            // Login and sign-up are enabled in the success callback, and the list the listeners
            // index into is filled there too.
            getUserType();

            mButtonDropdown.setOnClickListener(this);
            mLoginBtn.setOnClickListener(this);
            mSignUpBtn.setOnClickListener(this);

            // A swipe to page i stores user type i as the current selection; isOpen false means no
            // navigation, only the pager position is set.
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    onSignupLoginOpenListener(i, false);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Touching the open drop-down area closes it; returning false lets the touch still
            // reach the views underneath.
            mUserTypesLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSuggestionDropDown();
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonDropdown:
                // Visibility acts as the toggle state: GONE means closed, so a tap opens it, and
                // any other state closes it.
                if (mUserTypesLayout.getVisibility() == View.GONE) {
                    showSuggestionDropDown();
                } else
                    hideSuggestionDropDown();
                break;
            case R.id.loginBtn:
                // The integer picks the tab of the sign-up/login screen, 1 for login and 0 for
                // sign-up, as the inline notes say.
                IntentUtil.openSignupLogin(this, 1); //show login page
                break;
            case R.id.signupBtn:
                IntentUtil.openSignupLogin(this, 0); //show signup page
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The yellow icon marks the open drop-down and the grey one in hideSuggestionDropDown marks it
     * closed.
     */
    private void showSuggestionDropDown() {
        mButtonDropdown.setImageResource(R.drawable.ic_circle_yellow_down);
        mUserTypesLayout.setVisibility(View.VISIBLE);
    }

    private void hideSuggestionDropDown() {
        mButtonDropdown.setImageResource(R.drawable.ic_circle_grey_down);
        mUserTypesLayout.setVisibility(View.GONE);
    }

    /**
     * The adapter gets this activity as its SignupLoginOpenListener, so the drop-down list is a
     * second source of calls to onSignupLoginOpenListener.
     */
    private void setDropDownUserTypes(List<UserType.UserDataBean> data) {
        UserTypeRecyclerAdapter adapter = new UserTypeRecyclerAdapter(data, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mUserTypeRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                linearLayoutManager.getOrientation());
        mUserTypeRecyclerView.addItemDecoration(dividerItemDecoration);

        mUserTypeRecyclerView.setAdapter(adapter);
    }

    private void setPagerUserTypes(List<UserType.UserDataBean> data) {
        BoardingPagerAdapter adapter = new BoardingPagerAdapter(getSupportFragmentManager(), data);
        mPager.setAdapter(adapter);
        // The indicator is rebound to the new adapter starting at page 0, matching the first entry
        // stored as the default type.
        mIndicator.setViewPager(mPager, 0);
    }

    private void getUserType() {

        CallbackContext<UserType> mUserType = new CallbackContext<UserType>() {
            @Override
            public void onNext(UserType recordingItemHolder) {
                mLoginBtn.setEnabled(true);
                mSignUpBtn.setEnabled(true);
                mUserTypeList = recordingItemHolder.getData();

                // Ids 1, 2 and 3 get their own drawable name and title and CA strings and are
                // enabled; any other id keeps the student drawable and CA text, uses its role as
                // title and stays disabled. The value set before the switch is always replaced by
                // one of the cases.
                for (UserType.UserDataBean data : mUserTypeList) {
                    boolean isEnable = false;
                    OnBoardingData onBoardingData = new OnBoardingData("onboarding_student",
                            getResources().getString(R.string.onboarding_student_title),
                            getResources().getString(R.string.onboarding_student_ca));

                    switch (data.getId()) {
                        case 1:
                            onBoardingData = new OnBoardingData("onboarding_student",
                                    getResources().getString(R.string.onboarding_student_title),
                                    getResources().getString(R.string.onboarding_student_ca));
                            isEnable = true;
                            break;
                        case 2:
                            onBoardingData = new OnBoardingData("onboarding_parent",
                                    getResources().getString(R.string.onboarding_parent_title),
                                    getResources().getString(R.string.onboarding_parent_ca));
                            isEnable = true;
                            break;
                        case 3:
                            onBoardingData = new OnBoardingData("onboarding_institute",
                                    getResources().getString(R.string.onboarding_institute_title),
                                    getResources().getString(R.string.onboarding_institute_ca));
                            isEnable = true;
                            break;
                        default: //other user types stay disabled and show their role as title
                            onBoardingData = new OnBoardingData("onboarding_student",
                                    data.getRole(),
                                    getResources().getString(R.string.onboarding_student_ca));
                            break;
                    }
                    data.setOnBoardingData(onBoardingData);
                    data.setEnable(isEnable);
                }
                // Only entries 0 to 2 reach the pager and the drop-down, so position 1 in either
                // one is mUserTypeList.get(1).
                setPagerUserTypes(mUserTypeList.subList(0, 3));
                setDropDownUserTypes(mUserTypeList.subList(0, 3));

                // The first entry is stored as the default selection before any page change, so
                // the stored type matches the page shown first.
                UserPref.getInstance(OnBoardingActivity.this).setUserType(mUserTypeList.get(0).getId(), mUserTypeList.get(0).getRole(),
                        mUserTypeList.get(0).getOnBoardingData().getDrawableResName(),
                        mUserTypeList.get(0).getOnBoardingData().getCaResId());

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", e + "");
                // Only these two exception types change the screen; any other error is just logged
                // and leaves the buttons as they were.
                if (e instanceof ConnectException) {
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                    mNoNetworkLayout.setFailureMsg(getResources().getString(R.string.no_network_text));
                    mLoginBtn.setEnabled(false);
                    mSignUpBtn.setEnabled(false);
                } else if (e instanceof SocketTimeoutException) {
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                    mNoNetworkLayout.setFailureMsg(getResources().getString(R.string.time_out_text));
                    mLoginBtn.setEnabled(false);
                    mSignUpBtn.setEnabled(false);
                }
            }

            @Override
            public void onComplete(String complete) {
            }

        };
        mUserType.setContext(this);
        HttpImp.getUserTypes(mUserType);
    }

    @Override
    public void onSignupLoginOpenListener(int position, boolean isOpen) {
        // The type at position is stored first on every call, even when it is disabled and nothing
        // opens.
        UserPref.getInstance(this).setUserType(mUserTypeList.get(position).getId(), mUserTypeList.get(position).getRole(),
                mUserTypeList.get(position).getOnBoardingData().getDrawableResName(),
                mUserTypeList.get(position).getOnBoardingData().getCaResId());
        // Picking position 2 from the drop-down while page 0 shows: type 2 is stored, the
        // sign-up/login screen opens with -1, and 1000 ms later the pager moves to page 2, which
        // fires onPageSelected and stores the same type again with isOpen false.
        if (isOpen) {
            if (mUserTypeList.get(position).isEnable()) {
                IntentUtil.openSignupLogin(OnBoardingActivity.this, -1);

                mPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPager.setCurrentItem(position);
                    }
                }, 1000);
            } else {
                // A disabled type only shows a toast; the pager stays where it was.
                Alerts.showToastAtTop(OnBoardingActivity.this, "This user is not enabled.");
            }
        }else {
            // Without isOpen the pager moves at once, with no delay.
            mPager.setCurrentItem(position);
        }

        // The drop-down closes after every selection, whether or not a screen was opened.
        hideSuggestionDropDown();
    }

    private void checkUpdates() {
        HttpImp.checkUpdates(new RequestCallback<ParseUpdateModel>() {
            @Override
            public void onNext(ParseUpdateModel parseUpdateModel) {
                Log.i("", "");
                if (parseUpdateModel.isSuccess() && parseUpdateModel.getData() != null) {
                    // server sends "versionCode,versionName"
                    List<String> items = Arrays.asList(parseUpdateModel.getData().getVersion().split(","));
                    try {
                        int versionFromServer = Integer.parseInt(items.get(0));
                        // A reply with no comma has one item, so this get throws
                        // IndexOutOfBoundsException, which the catch below logs, and the stored
                        // flags stay unchanged.
                        String versionNameFromserver = items.get(1);

                        if (203 < versionFromServer) {
                            UserPref.getInstance(OnBoardingActivity.this).setUpdatesAvailable(true);
                            UserPref.getInstance(OnBoardingActivity.this).setUpdatedVersionName(versionNameFromserver);
                            // The flag and name are saved on every newer version, but the dialog
                            // appears only when ValidationUtil.isTimeUp allows it.
                            if (ValidationUtil.isTimeUp(OnBoardingActivity.this)) {
                                IntentUtil.showUpdateAvailableDialog(getSupportFragmentManager());
                            }
                        } else {
                            // An equal or older server version clears the flag that an earlier
                            // check may have set.
                            UserPref.getInstance(OnBoardingActivity.this).setUpdatesAvailable(false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Log.i("", "Wrong version");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", e.getMessage() + "");
            }

            @Override
            public void onComplete(String complete) {
                Log.i("", complete + "");
            }
        });
    }

    @Override
    public void tryAgainClick() {
        // Retry runs the same request, so a later success re-enables the buttons and rebuilds the
        // pager and the drop-down.
        getUserType();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered under the app package name with default importance;
            // creating an existing channel again is harmless on the platform, so calling this on
            // every start is fine.
            NotificationChannel channel = new NotificationChannel("com.garmeto.bcapo", "ANDROID WEBAPP", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("ANDROID WEBAPP");
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
