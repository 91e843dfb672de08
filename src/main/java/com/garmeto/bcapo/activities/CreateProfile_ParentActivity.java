/*
 * Hosts the parent profile-creation step. It shows a centered title built from the stored first
 * and last names, hides the back button, and places CreateBcapoProfileParentFragment in
 * frameContainerParent under the tag "stage2Parent".
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.account.CreateBcapoProfileParentFragment;
import com.garmeto.util.UserPref;

public class CreateProfile_ParentActivity extends BaseActivity {
    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_parent_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().hideBackBtn();
        getToolbar().makeTitleInCenter();
        getToolbar().setTitle("Welcome, " +UserPref.getInstance(this).getUserFirstName()+ " " +UserPref.getInstance(this).getUserLastName());

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment();
        }

    }

    public void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        CreateBcapoProfileParentFragment fragment = CreateBcapoProfileParentFragment.getInstance();
        fragmentTransaction.add(R.id.frameContainerParent, fragment, "stage2Parent");

        fragmentTransaction.commit();
    }
}
