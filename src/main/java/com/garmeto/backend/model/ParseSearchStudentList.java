/*
 * Holds the students_search reply as read-only beans: a data list of students, each with name,
 * class, verified flag, picture and a list of parent entries. No member has a setter, so values
 * come only from the reply the object is read from. A list or nested bean the reply leaves out
 * stays null.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Students of the institute matching a search (lists/students_search), each with the parents on
 * board.
 */
public class ParseSearchStudentList extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String first_name;
        private String last_name;
        private String current_class;
        private boolean verified;
        private ProfileImageBean profile_image;
        /**
         * Parent entries are told apart by gender as described on ParentsBean; the list is null if
         * the reply has no parents key.
         */
        private ArrayList<ParentsBean> parents;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getCurrent_class() {
            return current_class;
        }

        public boolean isVerified() {
            return verified;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }

        public ArrayList<ParentsBean> getParents() {
            return parents;
        }

        /**
         * gender "M" is the father, "F" the mother.
         */
        public static class ParentsBean {

            private String gender;
            private ProfileImageBean profile_image;

            public String getGender() {
                return gender;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }
    }
}
