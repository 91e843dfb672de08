/*
 * Top-level course catalogue split into four groups, each bound by Gson to a JSON key that
 * contains a space. The title fields repeat those keys, so callers can read the group labels
 * without writing the strings again.
 */
package com.garmeto.backend.model.courses;

import com.google.gson.annotations.SerializedName;

public class CourseData {

    @SerializedName("UG Courses")
    private UG ugCourses;
    @SerializedName("Entrance Exams")
    private EE eeCourses;
    @SerializedName("School Subjects")
    private SS ssCourses;
    @SerializedName("PG Courses")
    private PG pgCourses;

    public UG getUgCourses() {
        return ugCourses;
    }

    public EE getEeCourses() {
        return eeCourses;
    }

    public SS getSsCourses() {
        return ssCourses;
    }

    public PG getPgCourses() {
        return pgCourses;
    }

    /**
     * Each title equals the matching SerializedName key above, so a key change needs both updated
     * together.
     */
    String eeTitle = "Entrance Exams";
    String ugTitle = "UG Courses";
    String ssTitle = "School Subjects";
    String pgTitle = "PG Courses";

    public String getEeTitle() {
        return eeTitle;
    }

    public String getUgTitle() {
        return ugTitle;
    }

    public String getSsTitle() {
        return ssTitle;
    }

    public String getPgTitle() {
        return pgTitle;
    }
}
