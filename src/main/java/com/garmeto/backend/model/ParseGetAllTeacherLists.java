/*
 * One response type serves three teacher listings. It is a base response with a list of DataBean
 * rows, and each row carries a teacher's identity, class data and two image holders, read-only
 * through getters.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Teachers of the institute: all, those of one class, or a search (lists/all_teachers,
 * lists/teachers, lists/teachers_search).
 */
public class ParseGetAllTeacherLists extends BaseModel {

    /**
     * Null unless filled; the shape is the same whether the rows came from one class, a search or
     * the whole institute.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * class_teacher is the class the teacher is class teacher of; subject the subjects taught.
     */
    public static class DataBean {

        /**
         * Kept as a String, as are mobile and created_at, so no number or date parsing happens
         * here.
         */
        private String id;
        private String first_name;
        private String last_name;
        private String mobile;
        private String current_class;
        private String class_teacher;
        private String subject;
        private String created_at;
        /**
         * The two image fields have different types, ProfileImageBean and TeacherProfileImageBean,
         * and either may be null, so a display tests the one it uses.
         */
        private ProfileImageBean profile_image;
        private TeacherProfileImageBean teacher_profile_image;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCurrent_class() {
            return current_class;
        }

        public String getClass_teacher() {
            return class_teacher;
        }

        public String getSubject() {
            return subject;
        }

        public String getCreated_at() {
            return created_at;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }

        public TeacherProfileImageBean getTeacher_profile_image() {
            return teacher_profile_image;
        }
    }
}
