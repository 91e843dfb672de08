/*
 * Shows a welcome line with the stored user's first and last name in the toolbar, then fills the
 * frame container with one edit-profile fragment. The stored education system picks the fragment:
 * the school one when it equals "SCHOOL" in any letter case, and the college one for any other
 * value. Both add methods use replace, so only the most recently added fragment stays in the
 * container.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.account.College_S3_Frag;
import com.garmeto.bcapo.fragments.account.School_S3_Frag;
import com.garmeto.util.UserPref;

public class SchCollEditProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first and last names are read separately from the preferences and joined with one
        // space between them.
        String degree_name = UserPref.getInstance(SchCollEditProfileActivity.this).getUserFirstName() + " " + UserPref.getInstance(SchCollEditProfileActivity.this).getUserLastName();
        this.getToolbar().setTitle("Welcome " + degree_name);
        // The comparison ignores case, so "school" or "School" also picks the school fragment;
        // every other value falls to the college branch.
        if (UserPref.getInstance(SchCollEditProfileActivity.this).getEducation_system().equalsIgnoreCase("SCHOOL")) {
            addStep3School();
        } else {
            addStep3College();
        }

    }

    public void addStep3School() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fr = School_S3_Frag.getInstance(null);
        // replace removes whatever fragment the container already holds, and the tag lets the
        // fragment be looked up later with findFragmentByTag.
        ft.replace(R.id.frameContainer, fr, "Step3School");
        ft.commit();
    }

    public void addStep3College() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fr = College_S3_Frag.getInstance(null);
        ft.replace(R.id.frameContainer, fr, "Step3College");
        ft.commit();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_sch_coll_edit_profile;
    }
}
