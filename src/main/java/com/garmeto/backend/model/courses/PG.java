/*
 * Holds the three course lists found under the PG Courses key. Gson matches each field to a JSON
 * key containing spaces and punctuation, so the SerializedName strings must equal the payload keys
 * exactly or the list stays null.
 */
package com.garmeto.backend.model.courses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PG {

    @SerializedName("Management, Law & Arts")
    private ArrayList<CourseBean> ManagmentLawArt;
    @SerializedName("Medicine & Science")
    private ArrayList<CourseBean> MedicalScience;
    @SerializedName("Engineering")
    private ArrayList<CourseBean> Engineering;
    /**
     * Label strings copy the SerializedName keys; they carry no annotation, so Gson binds them
     * only to keys named after the fields themselves.
     */
    private String managmentTitle = "Management, Law & Arts";
    private String medicineTitle = "Medicine & Science";
    private String engineeringTitle = "Engineering";

    public ArrayList<CourseBean> getManagmentLawArt() {
        return ManagmentLawArt;
    }

    public ArrayList<CourseBean> getMedicalScience() {
        return MedicalScience;
    }

    public ArrayList<CourseBean> getEngineering() {
        return Engineering;
    }

    public String getManagmentTitle() {
        return managmentTitle;
    }

    public String getMedicineTitle() {
        return medicineTitle;
    }

    public String getEngineeringTitle() {
        return engineeringTitle;
    }
}
