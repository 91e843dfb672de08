/*
 * Carries a BaseModel response whose data is a list of ComplaintBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseListOfAllComplaints extends BaseModel {

    private ArrayList<ComplaintBean> data;

    public ArrayList<ComplaintBean> getData() {
        return data;
    }
}
