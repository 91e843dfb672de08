/*
 * Supplies a ViewPager with one CourseFragment per CoursePagerModel entry. Each tab is titled with
 * the entry's title, and the fragment receives the entry's course list in a Bundle under the
 * "course" key. FragmentStatePagerAdapter saves and restores the fragments. updateData swaps the
 * list and removeTab drops the first entry, and both then signal a data-set change.
 */
package com.garmeto.bcapo.adapters.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.garmeto.bcapo.fragments.course.CourseFragment;
import com.garmeto.model.CoursePagerModel;

import java.util.ArrayList;

public class CoursePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<CoursePagerModel> data;
    private FragmentManager fm;
    private ViewPager pager;

    public CoursePagerAdapter(FragmentManager fm, ArrayList<CoursePagerModel> data, ViewPager pager) {
        super(fm);
        this.fm = fm;
        this.data = data;
        this.pager = pager;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("course",data.get(position).getCourseBeans());
        return CourseFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
       return data.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        int index;
        // The fragment is checked against CoursePagerModel entries. With no match, POSITION_NONE
        // tells the pager to destroy and rebuild the page after notifyDataSetChanged.
        if (!data.contains((Fragment)object)) {
            index = POSITION_NONE;
        } else {
            index = POSITION_UNCHANGED;
        }
        return index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void updateData(ArrayList<CoursePagerModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void removeTab(){
        data.remove(0);
        // Reattaching the adapter makes the pager reload its pages from the shortened list. An
        // empty list throws before this point.
        pager.setAdapter(this);
        notifyDataSetChanged();
    }

}
