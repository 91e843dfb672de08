package com.garmeto.backend.model;

/**
 * One complaint (leave, ragging or harassment report) sent to a school.
 */
public class ComplaintBean {

    private String complaint_type;
    private String complaint_text;
    private String created_at;
    private SchoolDetailsBean school_details;

    public String getComplaint_type() {
        return complaint_type;
    }

    public String getComplaint_text() {
        return complaint_text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    /**
     * The school the complaint went to.
     */
    public static class SchoolDetailsBean {

        private ProfileImageBean profile_image;

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
