/*
 * Wraps a user lookup in a base response with one DataBean holding the found user's name, class,
 * location and profile image, all read through getters only.
 */
package com.garmeto.backend.model.Parent;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;

/**
 * The user found by mobile number or e-mail; data is null when nobody matches.
 */
public class UserDetails extends BaseModel {

    /**
     * Callers must test this for null before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has no setters, so every field keeps its default of null unless it is filled from outside.
     */
    public static class DataBean {
        private String first_name;
        private String last_name;
        private String current_class;
        private String location;
        private ProfileImageBean profile_image;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getCurrent_class() {
            return current_class;
        }

        public String getLocation() {
            return location;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
