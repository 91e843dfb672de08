package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Carries a BaseModel2 response whose data is a list of TeachersDataBean entries.
 */
public class ParseTeacherLists extends BaseModel2 {

    private ArrayList<TeachersDataBean> data;

    public ArrayList<TeachersDataBean> getData() {
        return data;
    }
}
