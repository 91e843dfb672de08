/*
 * Hosts a tabbed pager whose pages depend on the user's category. Institutes get Reportings,
 * Notifications and Chat Messages; everyone else gets Notifications and Chat Messages.
 * onViewCreated builds the pages and jumps to the chat tab when UserPref flags a new message. The
 * open*Tab methods move the pager to a tab by an index that follows this order.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.Home5TabPagerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.util.UserPref;

public class Home5Fragment extends BasicFragment {
    private boolean isVisible;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Home5TabPagerAdapter mHome5TabPagerAdapter;
    String mUserCategory;

    public static Home5Fragment getInstance(Bundle args) {
        Home5Fragment f = new Home5Fragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mTabLayout = v.findViewById(R.id.tabLayout);
        mViewPager = v.findViewById(R.id.pager);
        setupTabs();

        if (UserPref.getInstance(getActivity()).isNewNotificationMessage())
            openMessageTab();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible && getView() != null) {
            setupTabs();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearTabSetup();
    }

    private void setupTabs() {

        // Returns when pages already exist, so a later visibility hint does not rebuild them.
        // onDestroyView nulls the adapter so that the next view gets new pages.
        if (mHome5TabPagerAdapter != null && mHome5TabPagerAdapter.getCount() > 0)
            return;

        String user_category = UserPref.getInstance(getActivity()).getUserCategory();

        if (user_category != null && user_category.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            String[] titles = {"Reportings", "Notifications", "Chat Messages"};
            // The page count passed here must equal titles.length, because the loop below indexes
            // titles by the tab count that setupWithViewPager creates from the adapter. Titles are
            // set after that call because it recreates the tabs.
            mHome5TabPagerAdapter = new Home5TabPagerAdapter(getChildFragmentManager(), 3, user_category);
            mViewPager.setAdapter(mHome5TabPagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++)
                mTabLayout.getTabAt(i).setText(titles[i]);
        } else {
            String[] titles = {"Notifications", "Chat Messages"};
            mHome5TabPagerAdapter = new Home5TabPagerAdapter(getChildFragmentManager(), 2, user_category);
            mViewPager.setAdapter(mHome5TabPagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++)
                mTabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Drops the pager references along with the view, so setupTabs rebuilds them and the open*Tab
     * methods do nothing while no view exists.
     */
    private void clearTabSetup() {
        mHome5TabPagerAdapter = null;
        mViewPager = null;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab5;
    }

    public void openMessageTab() {
        mUserCategory = UserPref.getInstance(getActivity()).getUserCategory();

        int openTab;

        // Chat Messages is index 2 in the three-tab layout and index 1 in the two-tab one.
        if ("SCHOOL_COLLEGE_INSTITUTE".equals(mUserCategory)) {
            openTab = 2;
        } else {
            openTab = 1;
        }

        if (mViewPager != null)
            mViewPager.setCurrentItem(openTab);


    }

    public void openNotificationTab() {
        if (mViewPager != null)
            mViewPager.setCurrentItem("SCHOOL_COLLEGE_INSTITUTE".equals(UserPref.getInstance(getActivity()).getUserCategory()) ? 1 : 0);
    }

    public void openReportingTab() {
        // Index 0 is Reportings only in the institute layout; for other users it is Notifications.
        if (mViewPager != null)
            mViewPager.setCurrentItem(0);
    }
}
