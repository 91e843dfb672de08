package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The classes or courses the teacher takes (users/teacher_class_and_subjects). The screens append
 * their own "All" entry to the list.
 */
public class ParseTeacherClassSubjects extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int class_or_course_id;
        private CourseDetailsBean course_details;

        public int getClass_or_course_id() {
            return class_or_course_id;
        }

        public void setClass_or_course_id(int class_or_course_id) {
            this.class_or_course_id = class_or_course_id;
        }

        public CourseDetailsBean getCourse_details() {
            return course_details;
        }

        public void setCourse_details(CourseDetailsBean course_details) {
            this.course_details = course_details;
        }

        /**
         * value is the class or course name, e.g. "V".
         */
        public static class CourseDetailsBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
