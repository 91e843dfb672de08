/*
 * School-subject group with two course lists, one for pre or Montessori schools and one for
 * classes 1st to 12th, each bound to its exact JSON key and null when that key is missing.
 */
package com.garmeto.backend.model.courses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SS {

    @SerializedName("Pre Schools / Montessori Schools")
    private ArrayList<CourseBean> preOrMontSchool;
    @SerializedName("Class 1st to 12th")
    private ArrayList<CourseBean> class1to12;
    /**
     * Titles repeat the keys, so renaming a key means updating both.
     */
    private String class1to12Title = "Class 1st to 12th";
    private String preOrMontTitle = "Pre Schools / Montessori Schools";

    public ArrayList<CourseBean> getClass1to12() {
        return class1to12;
    }

    public ArrayList<CourseBean> getPreOrMontSchool() {
        return preOrMontSchool;
    }

    public String getClass1to12Title() {
        return class1to12Title;
    }

    public String getPreOrMontTitle() {
        return preOrMontTitle;
    }
}
