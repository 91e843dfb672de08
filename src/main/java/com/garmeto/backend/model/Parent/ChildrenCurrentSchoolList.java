/*
 * Holds one DataBean per child in the data list. Each DataBean wraps the school_details of that
 * child's current school: its id, name, city, formatted address and profile image. These schools
 * are what a parent can pick as the recipient of a complaint.
 */
package com.garmeto.backend.model.Parent;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;

import java.util.ArrayList;

/**
 * The current school of each of a parent's children, offered as complaint recipients.
 */
public class ChildrenCurrentSchoolList extends BaseModel {

    /**
     * May be null when the response carries no list, so a caller checks for null before iterating.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private SchoolDetailsBean school_details;

        public SchoolDetailsBean getSchool_details() {
            return school_details;
        }

        public static class SchoolDetailsBean {
            /**
             * An int, so it is 0 rather than null when not supplied.
             */
            private int id;
            private String name;
            private String city;
            private String formatted_address;
            /**
             * The same ProfileImageBean type that the other profile models use for images.
             */
            private ProfileImageBean profile_image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCity() {
                return city;
            }

            public String getFormatted_address() {
                return formatted_address;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }
    }
}
