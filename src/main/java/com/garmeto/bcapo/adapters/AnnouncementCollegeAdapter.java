package com.garmeto.bcapo.adapters;

import android.content.Context;

import com.garmeto.backend.model.AnnouncementsForCollege;

import java.util.ArrayList;

/**
 * Dropdown rows of the college courses an announcement can go to, labelled by course name.
 */
public class AnnouncementCollegeAdapter extends LabelDropdownAdapter<AnnouncementsForCollege.DataBean> {

    public AnnouncementCollegeAdapter(Context context, ArrayList<AnnouncementsForCollege.DataBean> data) {
        super(context, data);
    }

    @Override
    protected String label(AnnouncementsForCollege.DataBean item) {
        return item.getCourse_name();
    }
}
