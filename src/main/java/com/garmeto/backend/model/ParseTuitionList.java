package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Carries a BaseModel response whose data is a list of TutionDataBean entries.
 */
public class ParseTuitionList extends BaseModel {

    private ArrayList<TutionDataBean> data;

    public ArrayList<TutionDataBean> getData() {
        return data;
    }
}
