/*
 * Runs the profile edit flow in two steps that share one fragment container. On first creation it
 * adds the password confirmation fragment. The public showEditProfileInfoFragment then replaces it
 * with the profile form, and updateHeaderText lets either step change the header title.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.account.ConfirmPasswordFragment;
import com.garmeto.bcapo.fragments.account.EditProfileInfoFragment;

public class UserEditProfileActivity extends BaseActivity {

    private TextView mHeaderTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHeaderTxt = findViewById(R.id.headerTxt);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding another would stack a second one in the container.
        if (savedInstanceState == null) {
            showConfirmPasswordFrament();
        }
    }

    public void updateHeaderText(String text) {
        // Guards against a layout with no header view.
        if (mHeaderTxt != null) {
            mHeaderTxt.setText(text);
        }
    }

    private void showConfirmPasswordFrament() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragmentContainer, ConfirmPasswordFragment.getInstance());
        ft.commit();
    }

    public void showEditProfileInfoFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes the confirmation fragment, and with no back-stack entry, Back leaves the
        // activity instead of returning to the password step.
        ft.replace(R.id.fragmentContainer, EditProfileInfoFragment.getInstance());
        ft.commit();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_user_edit_profile;
    }
}
