package com.garmeto.backend.model;

import java.util.List;

/**
 * The student's parents (GET parents), invited or confirmed. gender "F" is the mother, any other
 * gender the father; request_status becomes "CONFIRMED" once the parent accepts.
 */
public class ParseParentContactDetail extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String first_name;
        private String last_name;
        private String gender;
        private String mobile;
        private String email;
        private String request_status;
        private ProfileImageBean profile_image;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getRequest_status() {
            return request_status;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
