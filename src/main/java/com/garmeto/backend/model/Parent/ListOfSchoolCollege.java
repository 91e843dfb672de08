package com.garmeto.backend.model.Parent;

/**
 * Response of the schools and colleges a teacher can apply to for a job; the app reads nothing
 * from it.
 */
public class ListOfSchoolCollege {

    /** One school or college of the list; the app reads no field of it. */
    public static class DataBean {
    }
}
