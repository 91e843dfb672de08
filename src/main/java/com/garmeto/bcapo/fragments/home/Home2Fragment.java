/*
 * Provides a home tab with no behavior beyond supplying its layout resource, created through
 * getInstance with a bundle as its arguments.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.BasicFragment;

public class Home2Fragment extends BasicFragment {

    public static Home2Fragment getInstance(Bundle bundle) {
        Home2Fragment home2Fragment = new Home2Fragment();
        home2Fragment.setArguments(bundle);
        return home2Fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab2;
    }


}
