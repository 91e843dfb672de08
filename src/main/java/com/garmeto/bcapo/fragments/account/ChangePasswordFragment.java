/*
 * Inflates the change-password layout and returns it without binding any views or listeners; the
 * view is not attached to the container here, leaving that to the fragment manager.
 */
package com.garmeto.bcapo.fragments.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.bcapo.R;

public class ChangePasswordFragment extends Fragment {
    public ChangePasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        return v;
    }
}
