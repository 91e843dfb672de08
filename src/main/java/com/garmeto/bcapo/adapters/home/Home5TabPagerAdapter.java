/*
 * Supplies the fragment for each tab of the pager, with the order chosen by user category. For
 * "SCHOOL_COLLEGE_INSTITUTE" the tabs are reportings, notifications and chat messages; for any
 * other category they are notifications, chat messages and, at position 2, chat messages again.
 * Positions past 2, up to the constructor's tab count, get a blank Fragment.
 */
package com.garmeto.bcapo.adapters.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garmeto.bcapo.fragments.home.Home5ChatMessagesFragment;
import com.garmeto.bcapo.fragments.home.Home5NotificationFragment;
import com.garmeto.bcapo.fragments.home.Home5ReportingsFragment;

public class Home5TabPagerAdapter extends FragmentStatePagerAdapter {

    private int mTabCount;
    private String mUserCategory;

    public Home5TabPagerAdapter(@NonNull FragmentManager fragmentManager, int tabCount, String userCategory) {
        super(fragmentManager);
        mTabCount = tabCount;
        mUserCategory = userCategory;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        Bundle args = new Bundle();

        switch (i){
            case 0:
                // equals is called on the stored category, so a null userCategory throws
                // NullPointerException at positions 0 and 1, while position 2 never reads it.
                if(mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")){
                    return Home5ReportingsFragment.getInstance(args);
                }else{
                    return Home5NotificationFragment.getInstance(args);
                }
            case 1:
                if(mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")){
                    return Home5NotificationFragment.getInstance(args);
                }else{
                    return Home5ChatMessagesFragment.getInstance(args);
                }
            case 2:
                return Home5ChatMessagesFragment.getInstance(args);
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}
