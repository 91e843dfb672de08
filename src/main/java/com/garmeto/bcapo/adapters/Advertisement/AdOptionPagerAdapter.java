/*
 * Supplies four pager pages, each an OptionFragment built from a Bundle that carries its page
 * index and the shared ad template details.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmeto.backend.model.Advertisement.ParseAdSelectionDetails;
import com.garmeto.bcapo.fragments.Advertisement.OptionFragment;

public class AdOptionPagerAdapter extends FragmentPagerAdapter {


    private ParseAdSelectionDetails.DataBean dataBean;

    public AdOptionPagerAdapter(FragmentManager fm, ParseAdSelectionDetails.DataBean dataBean) {
        super(fm);
        this.dataBean = dataBean;
    }

    @Override
    public Fragment getItem(int position) {

        // Every page gets the same dataBean under AdTemplateDetails and is told apart only by the
        // position key, so DataBean must be Parcelable.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable("AdTemplateDetails", dataBean);
        return OptionFragment.getInstance(bundle);
    }


    @Override
    public int getCount() {
        return 4;
    }

}
