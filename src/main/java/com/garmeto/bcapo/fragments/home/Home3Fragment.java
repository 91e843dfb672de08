package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.BasicFragment;

/**
 * Third home tab of students and parents. Like Home2Fragment it shows a static layout only.
 */
public class Home3Fragment extends BasicFragment {

    public static Home3Fragment getInstance(Bundle bundle) {
        Home3Fragment home3Fragment = new Home3Fragment();
        home3Fragment.setArguments(bundle);
        return home3Fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab2;
    }
}
