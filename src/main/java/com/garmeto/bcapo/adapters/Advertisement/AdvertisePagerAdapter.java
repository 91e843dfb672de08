/*
 * Drives a tabbed advertising flow of selection, details and publish pages. Each fragment gets the
 * origin string plus either a job or course details string or the class role and id lists. The
 * caller sets the page count, not the three known pages.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmeto.bcapo.fragments.Advertisement.AdDetailsFragment;
import com.garmeto.bcapo.fragments.Advertisement.AdPublishFragment;
import com.garmeto.bcapo.fragments.Advertisement.AdSelectionFragment;

import java.util.ArrayList;

public class AdvertisePagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists start empty so the job/course constructor still passes non-null lists to the
     * details page.
     */
    private ArrayList<String> classRoles = new ArrayList<>();
    private ArrayList<Integer> classIds = new ArrayList<>();

    private int mTabCount;
    private String from;
    private String jobOrCourseDetails;

    public AdvertisePagerAdapter(FragmentManager fm, int mTabCount, String from, String jobOrCourseDetails) {
        super(fm);
        this.mTabCount = mTabCount;
        this.from = from;
        this.jobOrCourseDetails = jobOrCourseDetails;
    }

    /**
     * Used for the class-based flow; jobOrCourseDetails stays null here.
     */
    public AdvertisePagerAdapter(FragmentManager fm, int mTabCount, String from, ArrayList<String> classRoles, ArrayList<Integer> classIds) {
        super(fm);
        this.mTabCount = mTabCount;
        this.from = from;
        this.classRoles = classRoles;
        this.classIds = classIds;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();

        switch (position) {
            case 0:

                return AdSelectionFragment.getInstance(bundle);

            case 1:

                return AdDetailsFragment.getInstance(bundle, from, classRoles, classIds);

            case 2:

                // Only the exact, case-sensitive value AdForAdmission takes the class lists; from
                // must be non-null or this throws.
                if (from.equals("AdForAdmission")) {
                    return AdPublishFragment.getInstance(bundle, from, classRoles, classIds);
                } else {
                    return AdPublishFragment.getInstance(bundle, from, jobOrCourseDetails);
                }

            // When mTabCount exceeds three, every page from index three up is an empty Fragment.
            default:

                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}
