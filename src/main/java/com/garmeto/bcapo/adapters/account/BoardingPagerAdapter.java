/*
 * Pages through onboarding screens, one BoardingFragment per user type in list order, with the
 * page count equal to the list size.
 */
package com.garmeto.bcapo.adapters.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmeto.backend.model.UserType;
import com.garmeto.bcapo.fragments.account.BoardingFragment;

import java.util.List;

/**
 * Adapter to bind the onboarding fragments for different types of users.
 */

public class BoardingPagerAdapter extends FragmentPagerAdapter {

    List<UserType.UserDataBean> userTypes;

    public BoardingPagerAdapter(FragmentManager fragmentManager, List<UserType.UserDataBean> userTypes) {
        super(fragmentManager);
        this.userTypes = userTypes;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each page receives only its own type's onboarding data, stored in the bundle under the
        // key "onBoardingData".
        bundle.putParcelable("onBoardingData", userTypes.get(position).getOnBoardingData());
        return BoardingFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return userTypes.size();
    }

}
