package com.garmeto.bcapo.adapters.teacher;

import android.content.Context;

import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.bcapo.adapters.LabelDropdownAdapter;

import java.util.ArrayList;

/**
 * Popup rows of the classes or courses a teacher takes, labelled by the course_details value,
 * including any "All" entry the screen appended.
 */
public class TeacherClassAdapter extends LabelDropdownAdapter<ParseTeacherClassSubjects.DataBean> {

    public TeacherClassAdapter(Context context, ArrayList<ParseTeacherClassSubjects.DataBean> data) {
        super(context, data);
    }

    @Override
    protected String label(ParseTeacherClassSubjects.DataBean item) {
        return item.getCourse_details().getValue();
    }
}
