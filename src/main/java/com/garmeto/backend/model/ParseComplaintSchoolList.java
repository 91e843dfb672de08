/*
 * Carries a BaseModel response whose data is a list of ComplaintSchoolBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseComplaintSchoolList extends BaseModel {

    private ArrayList<ComplaintSchoolBean> data;

    public ArrayList<ComplaintSchoolBean> getData() {
        return data;
    }
}
