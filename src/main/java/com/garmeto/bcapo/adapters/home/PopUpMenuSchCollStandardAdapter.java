package com.garmeto.bcapo.adapters.home;

import android.content.Context;

import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.bcapo.adapters.LabelDropdownAdapter;

import java.util.ArrayList;

/**
 * Popup rows of a school's classes (the SCHOOL list of the classes list), including any "All"
 * entry the screen appended.
 */
public class PopUpMenuSchCollStandardAdapter extends LabelDropdownAdapter<SchoolCollegeClassesList.SCHOOLBean> {

    public PopUpMenuSchCollStandardAdapter(Context context, ArrayList<SchoolCollegeClassesList.SCHOOLBean> data) {
        super(context, data);
    }

    @Override
    protected String label(SchoolCollegeClassesList.SCHOOLBean item) {
        return item.getValue();
    }
}
