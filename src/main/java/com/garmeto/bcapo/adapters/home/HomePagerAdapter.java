/*
 * Supplies the home screen's pager with one fragment per tab, choosing the fragment class from the
 * tab position and the user category given at construction. Callers set the tab count and the
 * category once in the constructor. getCount reports that count, and getItem builds a fresh
 * fragment, with an empty Bundle, for each position it is asked for. The first four positions
 * differ between STUDENT or PARENT, TEACHER and any other category; the fifth and sixth are the
 * same for all; positions past the sixth get a blank Fragment.
 */
package com.garmeto.bcapo.adapters.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmeto.bcapo.fragments.home.AttendanceFragment;
import com.garmeto.bcapo.fragments.home.Home1Fragment;
import com.garmeto.bcapo.fragments.home.Home1SchCollFragment;
import com.garmeto.bcapo.fragments.home.Home2Fragment;
import com.garmeto.bcapo.fragments.home.Home3Fragment;
import com.garmeto.bcapo.fragments.home.Home3SchCollFragment;
import com.garmeto.bcapo.fragments.home.Home4Fragment;
import com.garmeto.bcapo.fragments.home.Home4SchCollFragment;
import com.garmeto.bcapo.fragments.home.Home5Fragment;
import com.garmeto.bcapo.fragments.home.Home6Fragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages the pager shows; getItem has specific fragments only for positions 0 to 5,
     * so any larger count yields blank pages after those.
     */
    private int mTabCount;
    /**
     * Compared case-sensitively against "STUDENT", "PARENT" and "TEACHER" for positions 0 to 3, so
     * it must be non-null whenever those positions are built.
     */
    private String mUserCategory;

    public HomePagerAdapter(FragmentManager fm, int tabsCount, String userCat) {
        super(fm);
        mTabCount = tabsCount;
        mUserCategory = userCat;
    }

    @Override
    public Fragment getItem(int position) {

        // Every case hands this Bundle to the fragment's getInstance.
        Bundle bundle = new Bundle();

        switch (position) {

            case 0:
                if (mUserCategory.equals( "STUDENT" ) || mUserCategory.equals( "PARENT" ) || mUserCategory.equals( "TEACHER" ))
                    return Home1Fragment.getInstance( bundle );
                else
                    return Home1SchCollFragment.getInstance( bundle );
            // Teachers get Home1SchCollFragment here, the fragment other non-student categories
            // get at position 0. For example, a TEACHER's tabs run Home1, Home1SchColl,
            // Attendance, Home3SchColl, Home5, Home6.
            case 1:
                if (mUserCategory.equals( "STUDENT" ) || mUserCategory.equals( "PARENT" ))
                    return Home2Fragment.getInstance( bundle );
                else if (mUserCategory.equals( "TEACHER" )) {
                    return Home1SchCollFragment.getInstance( bundle );
                } else
                    return Home2Fragment.getInstance( bundle );
            case 2:
                if (mUserCategory.equals( "STUDENT" ) || mUserCategory.equals( "PARENT" ))
                    return Home3Fragment.getInstance( bundle );
                else if (mUserCategory.equals( "TEACHER" )) {
                    return AttendanceFragment.getInstance( bundle );
                } else
                    return Home3SchCollFragment.getInstance( bundle );
            case 3:
                if (mUserCategory.equals( "STUDENT" ) || mUserCategory.equals( "PARENT" ))
                    return Home4Fragment.getInstance( bundle );
                else if (mUserCategory.equals( "TEACHER" )) {
                    return Home3SchCollFragment.getInstance( bundle );
                } else
                    return Home4SchCollFragment.getInstance( bundle );
            case 4:
                return Home5Fragment.getInstance( bundle );
            case 5:
                // Only this position puts a key into the bundle: showPlaceHolder set to true for
                // Home6Fragment.
                bundle.putBoolean( "showPlaceHolder", true );
                return Home6Fragment.getInstance( bundle );

            default:
                return new Fragment();
        }

    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}
