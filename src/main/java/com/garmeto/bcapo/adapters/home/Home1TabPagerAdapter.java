/*
 * Supplies the fragment for each tab of a pager: position 0 is news, 1 is classroom and 2 is
 * teachers, each built from a new empty Bundle. The tab count comes from the constructor, so any
 * position from 3 up to that count gets a blank Fragment. As a FragmentStatePagerAdapter, it calls
 * getItem again when a destroyed page is needed once more.
 */
package com.garmeto.bcapo.adapters.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garmeto.bcapo.fragments.home.Home1ClassroomFragment;
import com.garmeto.bcapo.fragments.home.Home1NewsFragment;
import com.garmeto.bcapo.fragments.home.Home1TeachersFragment;

public class Home1TabPagerAdapter extends FragmentStatePagerAdapter {

    private int mTabCount;

    public Home1TabPagerAdapter(@NonNull FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        mTabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        switch (position){
            case 0 :
                return Home1NewsFragment.getInstance(args);
            case 1:
                return Home1ClassroomFragment.getInstance(args);
            case 2:
                return Home1TeachersFragment.getInstance(args);
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return mTabCount;
    }

}
