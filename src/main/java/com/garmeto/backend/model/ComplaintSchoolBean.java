package com.garmeto.backend.model;

/**
 * A school the user can send a complaint to.
 */
public class ComplaintSchoolBean {

    private SchoolDetailsBean school_details;

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    public static class SchoolDetailsBean {

        private String name;
        private String city;
        /**
         * Its getUrl never returns null, which the complaint screen relies on.
         */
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
