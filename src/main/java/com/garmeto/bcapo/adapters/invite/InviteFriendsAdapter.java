/*
 * Builds a two-page pager, with contacts at position 0 and invited friends at position 1. Each
 * page is created with a Bundle that carries its own position, and its tab title comes from a
 * fixed two-entry array.
 */
package com.garmeto.bcapo.adapters.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmeto.bcapo.fragments.invite.ContactsFragment;
import com.garmeto.bcapo.fragments.invite.InvitedFriendsFragment;

public class InviteFriendsAdapter extends FragmentPagerAdapter {
    private String[] mTabTitles;
    private ContactsFragment contactsFragment;
    private InvitedFriendsFragment invitedFriendsFragment;
    private FragmentManager fm;

    public InviteFriendsAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        mTabTitles = new String[]{"Contacts","Invited Friends"};
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle= new Bundle();
        bundle.putInt("position",position);
        // Each call builds a new fragment and keeps only the most recent one in the field;
        // positions other than 0 and 1 return null.
        if (position==0){
            this.contactsFragment = ContactsFragment.getInstance(bundle);
            return this.contactsFragment;
        }

        if (position==1){
            this.invitedFriendsFragment = InvitedFriendsFragment.getInstance(bundle);
            return this.invitedFriendsFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0..1 go past the two-entry array.
        return mTabTitles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as moved on each data-set change, so it
     * removes and re-adds the pages instead of keeping them in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
