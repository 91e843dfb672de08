package com.garmeto.bcapo.adapters;

import android.content.Context;

import com.garmeto.backend.model.SchoolCollegeClassesList;

import java.util.ArrayList;

/**
 * Dropdown rows of a college's courses (the COLLEGE list of the classes list), including any "All"
 * entry the screen appended.
 */
public class CollegeCourseDropdownAdapter extends LabelDropdownAdapter<SchoolCollegeClassesList.COLLEGEBean> {

    public CollegeCourseDropdownAdapter(Context context, ArrayList<SchoolCollegeClassesList.COLLEGEBean> data) {
        super(context, data);
    }

    @Override
    protected String label(SchoolCollegeClassesList.COLLEGEBean item) {
        return item.getValue();
    }
}
