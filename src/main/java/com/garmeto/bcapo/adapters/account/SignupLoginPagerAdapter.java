/*
 * Drives a two-page ViewPager that runs in one of two layouts: Sign Up then Login, or Login then
 * Forgot Password. Login and Forgot Password fragments call back into this adapter to switch
 * layouts. A switch removes the current fragments from the FragmentManager, flips the flag and
 * calls notifyDataSetChanged, so the pager rebuilds both pages through getItem. The host
 * registered with setOpenSignUpFragment is then told which page to open.
 */
package com.garmeto.bcapo.adapters.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmeto.bcapo.fragments.account.ForgotPasswdFragment;
import com.garmeto.bcapo.fragments.account.LoginFragment;
import com.garmeto.bcapo.fragments.account.SignUpFragment;

/**
 * PagerAdapter to display SignUp, Login and Forgot Password Fragments.
 */

public class SignupLoginPagerAdapter extends FragmentPagerAdapter
        implements LoginFragment.SwitchToForgotPasswdFragment, ForgotPasswdFragment.SwitchToSignUpFragment  {

    private LoginFragment mFragmentLogin;
    private SignUpFragment mFragmentSignup;
    private ForgotPasswdFragment mFragmentForgotPasswd;
    private FragmentManager fm;

    private OpenFragment mOpenSignUpFragment;
    /**
     * false gives page 0 Sign Up and page 1 Login; true gives page 0 Login and page 1 Forgot
     * Password. getItem and getPageTitle both branch on it.
     */
    private boolean mIsForgotPasswdViewEnabled;

    public interface OpenFragment{
        void openSignUpFragment();
        void openLoginFragment();
        void openForgotPasswdFragment();
    }

    public SignupLoginPagerAdapter(FragmentManager fm, boolean isForgotPasswdViewEnabled) {
        super(fm);
        mIsForgotPasswdViewEnabled = isForgotPasswdViewEnabled;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each fragment gets its page index under "position".
        bundle.putInt("position", position);

        if(position == 0 && !mIsForgotPasswdViewEnabled){
            mFragmentSignup = SignUpFragment.getInstance(bundle);
            return mFragmentSignup;
        }else if(position == 1 && !mIsForgotPasswdViewEnabled){
            mFragmentLogin = LoginFragment.getInstance(bundle);
            // Lets this Login page request the layout switch handled in
            // switchToForgotPasswdFragment.
            mFragmentLogin.setSwitchToForgotPasswdFragment(this);
            return mFragmentLogin;
        }else if(position == 0 && mIsForgotPasswdViewEnabled){
            mFragmentLogin = LoginFragment.getInstance(bundle);
            mFragmentLogin.setSwitchToForgotPasswdFragment(this);
            return mFragmentLogin;
        }else if(position == 1 && mIsForgotPasswdViewEnabled){
            mFragmentForgotPasswd = ForgotPasswdFragment.getInstance(bundle);
            mFragmentForgotPasswd.setSwitchToForgotPasswdFragment(this);
            return mFragmentForgotPasswd;
        }

        // Unreachable while getCount returns 2, since positions 0 and 1 are covered for both flag
        // values.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        super.getPageTitle(position);

        if(position == 0 && !mIsForgotPasswdViewEnabled){
            return "Sign Up";
        }else if(position == 1 && !mIsForgotPasswdViewEnabled){
            return "Login";
        }else if(position == 0 && mIsForgotPasswdViewEnabled){
            return "Login";
        }else if(position == 1 && mIsForgotPasswdViewEnabled){
            return "Forgot Password";
        }

        return null;
    }

    public void setIsForgotPasswdViewEnabled(boolean isForgotPasswdViewEnabled){
        mIsForgotPasswdViewEnabled = isForgotPasswdViewEnabled;
        // Only re-queries the pager. FragmentPagerAdapter reattaches fragments it still finds
        // under its own tags, so pages change only if those fragments were removed first, as the
        // switch methods do.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void switchToForgotPasswdFragment(int position) {
        // Position 1 is Login's index in the sign-up layout, so the adapter switches layouts to
        // make Forgot Password page 1. From Login at page 0 of the other layout, only the host is
        // asked to open that page.
        if (position == 1) {
            mIsForgotPasswdViewEnabled = true;
            fm.beginTransaction().remove(mFragmentSignup).commit();
            fm.beginTransaction().remove(mFragmentLogin).commit();
            removeTaggedFragments();
            // Runs the queued removals now, before the pager rebuilds, so the pager cannot find
            // the old fragments under its tags and must call getItem for new ones.
            fm.executePendingTransactions();

            Bundle bundlefrgmentLogin = new Bundle();
            bundlefrgmentLogin.putInt("position", 0);
            mFragmentLogin = LoginFragment.getInstance(bundlefrgmentLogin);
            Bundle bundlefrgmentForgotPasswd = new Bundle();
            bundlefrgmentForgotPasswd.putInt("position", 1);
            mFragmentForgotPasswd = ForgotPasswdFragment.getInstance(bundlefrgmentForgotPasswd);

            // These instances are added without a container under the tags "L" and "F", which
            // removeTaggedFragments clears on the next switch. The pager's visible pages come from
            // getItem, which reassigns these fields.
            fm.beginTransaction().add(mFragmentLogin, "L").commit();
            fm.beginTransaction().add(mFragmentForgotPasswd, "F").commit();
            this.notifyDataSetChanged();
            if(mOpenSignUpFragment != null){
                mOpenSignUpFragment.openLoginFragment();
            }
        }else {
            if(mOpenSignUpFragment != null){
                mOpenSignUpFragment.openForgotPasswdFragment();
            }
        }
    }


    @Override
    public void switchToSignUpFragment() {
        // The reverse switch restores Sign Up at page 0 and Login at page 1, using the same order:
        // remove, execute, re-add, notify.
        mIsForgotPasswdViewEnabled = false;

        fm.beginTransaction().remove(mFragmentLogin).commit();
        fm.beginTransaction().remove(mFragmentForgotPasswd).commit();
        removeTaggedFragments();
        fm.executePendingTransactions();

        Bundle bundlefrgmentSignup = new Bundle();
        bundlefrgmentSignup.putInt("position", 0);
        mFragmentSignup = SignUpFragment.getInstance(bundlefrgmentSignup);
        Bundle bundlefrgmentLogin = new Bundle();
        bundlefrgmentLogin.putInt("position", 1);
        mFragmentLogin = LoginFragment.getInstance(bundlefrgmentLogin);

        fm.beginTransaction().add(mFragmentSignup, "S").commit();
        fm.beginTransaction().add(mFragmentLogin, "L").commit();
        this.notifyDataSetChanged();

        if(mOpenSignUpFragment != null){
            mOpenSignUpFragment.openSignUpFragment();
        }
    }

    public void setOpenSignUpFragment(OpenFragment openSignUpFragment) {
        this.mOpenSignUpFragment = openSignUpFragment;
    }

    private void removeTaggedFragments() {
        // Removes any fragments left under these tags by earlier switches, each in its own commit.
        for (String tag : new String[]{"S", "L", "F"}) {
            Fragment tagged = fm.findFragmentByTag(tag);
            if (tagged != null) {
                fm.beginTransaction().remove(tagged).commit();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone on notifyDataSetChanged, so the pager tears down both pages
        // and asks for them again instead of keeping them in place.
        return POSITION_NONE;
    }
}
