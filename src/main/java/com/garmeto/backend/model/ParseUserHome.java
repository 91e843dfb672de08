package com.garmeto.backend.model;

/**
 * A student's home (POST users/home): the user and the school the student studies at now.
 */
public class ParseUserHome extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        private CurrentSchoolBean current_school;

        public UserBean getUser() {
            return user;
        }

        public CurrentSchoolBean getCurrent_school() {
            return current_school;
        }

        /**
         * school_id is the numeric id as text; school_details.school_url_id is the id the
         * school's page goes by.
         */
        public static class CurrentSchoolBean {

            private String school_id;
            private String ins_type;
            private String studying_in;
            private SchoolDetailsBean school_details;

            public String getSchool_id() {
                return school_id;
            }

            public String getIns_type() {
                return ins_type;
            }

            public String getStudying_in() {
                return studying_in;
            }

            public SchoolDetailsBean getSchool_details() {
                return school_details;
            }
        }
    }
}
