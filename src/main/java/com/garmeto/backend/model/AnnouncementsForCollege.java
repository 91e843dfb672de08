package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Courses of the college that announcements can be sent to
 * (dropdown_content/announcement_messages_college).
 */
public class AnnouncementsForCollege extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String course_name;

        public int getId() {
            return id;
        }

        public String getCourse_name() {
            return course_name;
        }
    }
}
