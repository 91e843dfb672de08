/*
 * Shows the sign-up and login pages in a tabbed pager, titled by the stored user category.
 * onCreate opens the tab given by the "openIndex" intent extra. Afterwards, the adapter's
 * OpenFragment callback lets pages switch the tab or the title.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.account.SignupLoginPagerAdapter;
import com.garmeto.util.UserPref;

public class SignUpLoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleTxt;
    private ImageButton mTopLeftArrowBtn;
    private TabLayout mTabLayout;

    public FirebaseAnalytics mFirebaseAnalytics;

    private ViewPager mViewPager;
    private SignupLoginPagerAdapter mAdapter;
    private int openIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mFirebaseAnalytics.logEvent("test_view", null);

        mTitleTxt = (TextView) findViewById(R.id.titleTxt);
        mTopLeftArrowBtn = (ImageButton) findViewById(R.id.topLeftArrowBtn);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        mTopLeftArrowBtn.setOnClickListener(this);
        // A missing extra falls back to 0, the first tab.
        if (getIntent() != null) {
            openIndex = getIntent().getIntExtra("openIndex", 0);
        }

        setPageTitle();

        setupTabPager(openIndex, false);

    }

    /**
     * Matches the category string exactly; an unmatched value leaves the current title unchanged,
     * and a null category would throw on equals.
     */
    private void setPageTitle() {

        if (UserPref.getInstance(SignUpLoginActivity.this).getUserCategory().equals("STUDENT")) {
            mTitleTxt.setText("Student Login");
        } else if (UserPref.getInstance(SignUpLoginActivity.this).getUserCategory().equals("PARENT")) {
            mTitleTxt.setText("Parents Login");
        } else if (UserPref.getInstance(SignUpLoginActivity.this).getUserCategory().equals("SCHOOL_COLLEGE_INSTITUTE")) {
            mTitleTxt.setText("School Login");
        } else if (UserPref.getInstance(SignUpLoginActivity.this).getUserCategory().equals("COMPANY_ORGANZATION_STARTUP")) {
            mTitleTxt.setText("Company Login");
        } else if (UserPref.getInstance(SignUpLoginActivity.this).getUserCategory().equals("COUNSELLING_TUITION_COACHING")) {
            mTitleTxt.setText("Tuition Login");
        } else if (UserPref.getInstance(SignUpLoginActivity.this).getUserCategory().equals("TEACHER")) {
            mTitleTxt.setText("Teacher Login");
        }

    }

    /**
     * prevUserAllowed is handed to the adapter, and onCreate passes false. Pending fragment
     * transactions are flushed first so the fragment manager is up to date before a new adapter is
     * built on it.
     */
    private void setupTabPager(int openIndex, boolean prevUserAllowed) {
        getSupportFragmentManager().beginTransaction().commitNowAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        mAdapter = new SignupLoginPagerAdapter(getSupportFragmentManager() , prevUserAllowed);
        mViewPager.setAdapter(mAdapter);
        // Pages call back here: forgot password moves to page 1, sign-up moves to page 0 and
        // restores the category title, and login only changes the title without moving.
        mAdapter.setOpenSignUpFragment(new SignupLoginPagerAdapter.OpenFragment() {
            @Override
            public void openForgotPasswdFragment() {
                mViewPager.setCurrentItem(1);
            }

            @Override
            public void openSignUpFragment() {
                mViewPager.setCurrentItem(0);
                setPageTitle();
            }

            @Override
            public void openLoginFragment() {
                Log.i("" ,"");
                mTitleTxt.setText("Enter Your Details");
            }
        });
        // The true flag keeps the tabs refreshed when the adapter's pages change.
        mTabLayout.setupWithViewPager(mViewPager, true);
        // Selected after the tabs are attached so the tab strip matches; ViewPager clamps an
        // out-of-range index to the nearest page.
        mViewPager.setCurrentItem(openIndex);


    }


    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.topLeftArrowBtn:
                finish();
        }
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_signuplogin;
    }
}
