/*
 * Hosts three tabs, "News", "Classroom" and "Teachers", in a ViewPager backed by
 * Home1TabPagerAdapter on the child fragment manager, and labels the TabLayout tabs after linking
 * them to the pager. setupTab runs both when the view is created and when the fragment becomes
 * visible, but it returns early once an adapter with pages exists. onDestroyView drops the adapter
 * and pager references so the next view gets a fresh setup.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.Home1TabPagerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;

public class Home1Fragment extends BasicFragment {
    private Home1TabPagerAdapter mHome1TabPagerAdapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private boolean isVisible;

    public static Home1Fragment getInstance(Bundle bundle) {
        Home1Fragment fragment = new Home1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        setupTab();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Only acts when the view already exists; otherwise onViewCreated performs the setup.
        if (isVisibleToUser && getView() != null) {
            setupTab();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the references before the view goes away, so the guard in setupTab lets the next
        // onViewCreated rebuild the adapter for the new pager.
        clearTabSetup();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setupTab() {
        // Stops the second of the two calls (from onViewCreated and from setUserVisibleHint) from
        // replacing an adapter that is already in place.
        if (mHome1TabPagerAdapter != null && mHome1TabPagerAdapter.getCount() > 0) {
            return;
        }
        String tabs[] = {"News", "Classroom", "Teachers"};
        // The page count comes from the array length, three here, so the tab labels and the pages
        // stay in step.
        mHome1TabPagerAdapter = new Home1TabPagerAdapter(getChildFragmentManager(), tabs.length);
        mViewPager.setAdapter(mHome1TabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab count follows the adapter's page count, and tabs[i] stays in range only while that
        // count does not exceed the array length.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(tabs[i]);
        }
    }



    private void clearTabSetup() {
        mHome1TabPagerAdapter = null;
        mViewPager = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab1;
    }
}
