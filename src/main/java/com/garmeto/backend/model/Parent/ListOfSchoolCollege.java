package com.garmeto.backend.model.Parent;


import java.util.ArrayList;

/**
 * Schools and colleges a teacher can apply to for a job.
 */
public class ListOfSchoolCollege {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /** One school or college of the list; the app reads no field of it. */
    public static class DataBean {
    }
}
