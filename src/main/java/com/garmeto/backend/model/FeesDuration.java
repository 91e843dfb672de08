package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The fee durations a school or college can use (content_delivery/fees_structure), for example
 * "YEARLY", "PARTLY", "QUARTERLY" and "MONTHLY".
 */
public class FeesDuration extends BaseModel {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
