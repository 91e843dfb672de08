package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The courses an institute offers (schools/courses_by_id) or its job profiles
 * (schools/list_of_jobs). selected is set by the screens, not sent by the server.
 */
public class SchoolCollegeCoursesList extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * An entry whose id is 0 is identified by ad_job_id instead.
     */
    public static class DataBean {

        private int id;
        private int ad_job_id;
        private String value;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAd_job_id() {
            return ad_job_id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
