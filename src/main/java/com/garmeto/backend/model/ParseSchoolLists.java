/*
 * Carries a BaseModel response whose data is a list of SchoolDataBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseSchoolLists extends BaseModel {

    private ArrayList<SchoolDataBean> data;

    public ArrayList<SchoolDataBean> getData() {
        return data;
    }
}
