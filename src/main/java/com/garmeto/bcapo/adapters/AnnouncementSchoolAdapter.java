package com.garmeto.bcapo.adapters;

import android.content.Context;

import com.garmeto.backend.model.AnnouncementForSchool;

import java.util.ArrayList;

/**
 * Dropdown rows of the school classes an announcement can go to.
 */
public class AnnouncementSchoolAdapter extends LabelDropdownAdapter<AnnouncementForSchool> {

    public AnnouncementSchoolAdapter(Context context, ArrayList<AnnouncementForSchool> data) {
        super(context, data);
    }

    @Override
    protected String label(AnnouncementForSchool item) {
        return item.getValue();
    }
}
