/*
 * Carries a BaseModel2 response whose data is a list of SchoolDataBeanAdmission entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseSchoolAdmission extends BaseModel2 {

    private ArrayList<SchoolDataBeanAdmission> data;

    public ArrayList<SchoolDataBeanAdmission> getData() {
        return data;
    }
}
