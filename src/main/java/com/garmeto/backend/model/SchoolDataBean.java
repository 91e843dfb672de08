package com.garmeto.backend.model;

/**
 * One school or college the user studied at. from_class and to_class are text; "0" for both
 * means no class range.
 */
public class SchoolDataBean {

    private SchoolDetailsBean school_details;
    private String studying_in;
    private String from_class;
    private String to_class;

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    public String getStudying_in() {
        return studying_in;
    }

    public String getFrom_class() {
        return from_class;
    }

    public String getTo_class() {
        return to_class;
    }

    public static class SchoolDetailsBean {

        private String name;
        private String city;
        private ProfileImageBean profile_image;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
