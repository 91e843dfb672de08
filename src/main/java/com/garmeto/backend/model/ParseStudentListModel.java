package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Students of the institute, all of them or those of one class (lists/all_students,
 * lists/students).
 */
public class ParseStudentListModel extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * parents_onboard_status is one of the sentences "Mother and Father are on board.", "Only
     * Father on board." or "Only Mother on board.".
     */
    public static class DataBean {

        private String id;
        private String first_name;
        private String last_name;
        private String current_class;
        private String parents_onboard_status;
        private String created_at;
        private boolean verified;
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

        public String getCurrent_class() {
            return current_class;
        }

        public String getParents_onboard_status() {
            return parents_onboard_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isVerified() {
            return verified;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
