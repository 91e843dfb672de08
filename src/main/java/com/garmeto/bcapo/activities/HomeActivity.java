/*
 * Hosts the main tabbed screen: a pager of six pages whose tab icons depend on the stored user
 * category, opened on the last page. Intent extras under "from" route to the message, reporting or
 * notification view inside page index 4, both at creation and when the running activity receives a
 * new intent. On every resume the screen checks a stored flag and overlays an agreement page until
 * the user accepts it. Public methods expose and hide the profile placeholder view.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.HomePagerAdapter;
import com.garmeto.bcapo.fragments.home.Home5Fragment;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    ConstraintLayout homeActivity;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private HomePagerAdapter mHomePagerAdapter;
    private String from;

    ArrayList<Integer> drawableArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Any exception thrown by the base onCreate is rethrown unchecked, so it stops creation
        // rather than being swallowed.
        try {
            super.onCreate(savedInstanceState);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        homeActivity = (ConstraintLayout) findViewById(R.id.homeActivity);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        String category = UserPref.getInstance(this).getUserCategory();

        // Each category maps to six icon ids, and icon i goes on tab i. The adapter receives the
        // array length as its page count, so the tab loop below stays within the array. Categories
        // are compared case-sensitively.
        int[] drawables = null;
        if (category.equals("STUDENT"))
            drawables = new int[]{R.drawable.hometab_1, R.drawable.hometab_2, R.drawable.hometab_3, R.drawable.hometab_4, R.drawable.hometab_5, R.drawable.hometab_6};
        else if (category.equals("SCHOOL_COLLEGE_INSTITUTE"))
            drawables = new int[]{R.drawable.hometab1_school_college, R.drawable.hometab_2, R.drawable.hometab3_school_college, R.drawable.hometab4_school_college, R.drawable.hometab_5, R.drawable.hometab_1};
        else if (category.equals("PARENT"))
            drawables = new int[]{R.drawable.hometab_1, R.drawable.hometab_2, R.drawable.hometab_3, R.drawable.hometab_4, R.drawable.hometab_5, R.drawable.hometab3_school_college};
        else if (category.equals("TEACHER"))
            drawables = new int[]{R.drawable.hometab_1, R.drawable.hometab_6, R.drawable.hometab3_teacher, R.drawable.hometab3_school_college, R.drawable.hometab_5, R.drawable.hometab4_school_college};

        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), drawables.length, category);
        mViewPager.setAdapter(mHomePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Each tab gets an inflated custom view whose background is the category icon, in
            // place of the default tab view.
            View view = getLayoutInflater().inflate(R.layout.customtab, null);
            View icons = view.findViewById(R.id.icons);
            icons.setBackgroundResource(drawables[i]);
            mTabLayout.getTabAt(i).setCustomView(view);
        }

        // Index 5 is the last of the six pages, so the screen opens there unless an extra below
        // switches it to page 4.
        mViewPager.setCurrentItem(5);
        from = getIntent().getStringExtra("from");
        // A chat launch also sets the new-message flag before opening the message view;
        // onNewIntent does not set this flag.
        if (from != null && from.equalsIgnoreCase("ChatRoomActivity_ForChatMessage")) {
            UserPref.getInstance(this).setIsNewMessageNotification(true);
            openChatMessage();
        } else if (from != null && from.equals("complaint_message"))
            openReportingTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles the same routes for an activity that is already running, plus the notification
        // route, which onCreate does not handle.
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (from != null && from.equalsIgnoreCase("ChatRoomActivity_ForChatMessage")) {
                openChatMessage();
            } else if (from != null && from.equals("complaint_message"))
                openReportingTab();
            else if (from != null && from.equalsIgnoreCase("ChatRoomActivity_ForNotification")) {
                openNotificationMessage();
            }
        }
    }

    private void openChatMessage() {
        mViewPager.setCurrentItem(4);
        // Finds page 4's fragment by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter assigns. If that page has no fragment yet, or it is not a
        // Home5Fragment, only the page switch happens. The two methods below follow the same
        // steps.
        Fragment resumeHomeFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + 4);
        if (resumeHomeFragment != null && resumeHomeFragment instanceof Home5Fragment) {
            ((Home5Fragment) resumeHomeFragment).openMessageTab();
        }
    }

    private void openNotificationMessage() {
        mViewPager.setCurrentItem(4);
        Fragment resumeHomeFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + 4);
        if (resumeHomeFragment != null && resumeHomeFragment instanceof Home5Fragment) {
            ((Home5Fragment) resumeHomeFragment).openNotificationTab();
        }
    }

    private void openReportingTab() {
        mViewPager.setCurrentItem(4);
        Fragment resumeHomeFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + 4);
        if (resumeHomeFragment != null && resumeHomeFragment instanceof Home5Fragment) {
            ((Home5Fragment) resumeHomeFragment).openReportingTab();
        }
    }

    public void dismissProfilePlaceHolder() {
        findViewById(R.id.placeholder).setVisibility(View.GONE);
    }

    /**
     * Returns true only while the placeholder is visible; once dismissProfilePlaceHolder sets it
     * to GONE, this returns false.
     */
    public boolean showProfilePlaceHolder() {
        return findViewById(R.id.placeholder).getVisibility() == View.VISIBLE;
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_home;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, the agreement overlay and its page load reappear each
        // time until acceptance is stored. The button stores true and hides the overlay.
        if (getEula())
            findViewById(R.id.layout_eula).setVisibility(View.GONE);
        else {
            findViewById(R.id.layout_eula)
                    .setVisibility(View.VISIBLE);
            WebView webView = ((WebView) findViewById(R.id.webViewEula));
            webView.loadUrl("https://api.app.example/api/v1/content_delivery/eula");
            findViewById(R.id.buttonEula).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEula(true);
                    findViewById(R.id.layout_eula).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Reads the "eula" flag from the private "MyPref" file, defaulting to false so that a fresh
     * install shows the agreement.
     */
    public boolean getEula() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        boolean eula = prefs.getBoolean("eula", false);
        return eula;
    }

    /**
     * commit writes synchronously, so the flag is stored before the overlay is hidden.
     */
    public void setEula(boolean status) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPref", 0).edit();
        editor.putBoolean("eula", status);
        editor.commit();
    }
}
