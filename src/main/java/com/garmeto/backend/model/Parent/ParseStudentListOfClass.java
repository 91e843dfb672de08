package com.garmeto.backend.model.Parent;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;

import java.util.ArrayList;

/**
 * The students of one class or course, as listed on the attendance screen.
 */
public class ParseStudentListOfClass extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One student. is_present comes from a taken attendance; is_absent is the mark the teacher
     * toggles before submitting.
     */
    public static class DataBean {
        private String id;
        private String first_name;
        private String last_name;
        private ProfileImageBean profile_image;
        private boolean is_present;
        private boolean is_absent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }

        public boolean isIs_present() {
            return is_present;
        }

        public void setIs_present(boolean is_present) {
            this.is_present = is_present;
        }

        public boolean isIs_absent() {
            return is_absent;
        }

        public void setIs_absent(boolean is_absent) {
            this.is_absent = is_absent;
        }
    }
}
