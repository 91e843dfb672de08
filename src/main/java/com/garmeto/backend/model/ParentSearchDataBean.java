/*
 * Describes one parent search hit: the parent's id, name, gender, mobile and image, plus a nested
 * ChildBean for the linked child. All of it is read-only through getters.
 */
package com.garmeto.backend.model;

/**
 * A parent found by the parent search, with the child that links them to the institute.
 */
public class ParentSearchDataBean {

    /**
     * Kept as text rather than a number, so callers compare it as a string.
     */
    private String id;
    private String first_name;
    private String last_name;
    /**
     * "M" or "F".
     */
    private String gender;
    private String mobile;
    private ProfileImageBean profile_image;
    /**
     * Like any object field, this stays null unless filled, so test it before calling ChildBean's
     * getters.
     */
    private ChildBean child;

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

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public ChildBean getChild() {
        return child;
    }

    /**
     * A reduced child profile with name, class and image but no id or gender.
     */
    public static class ChildBean {

        private String first_name;
        private String last_name;
        private String current_class;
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

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
