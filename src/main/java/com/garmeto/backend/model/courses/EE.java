/*
 * Entrance-exam group holding two course lists read from the General and Government keys. A list
 * stays null when its key is absent from the payload, and each title constant repeats its key.
 */
package com.garmeto.backend.model.courses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EE {

    @SerializedName("General")
    private ArrayList<CourseBean> general;
    @SerializedName("Government")
    private ArrayList<CourseBean> government;
    private String generalTitle = "General";
    private String governmentTitle = "Government";

    public ArrayList<CourseBean> getGeneral() {
        return general;
    }

    public ArrayList<CourseBean> getGovernment() {
        return government;
    }

    public String getGeneralTitle() {
        return generalTitle;
    }

    public String getGovernmentTitle() {
        return governmentTitle;
    }
}
