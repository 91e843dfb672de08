/*
 * Describes a school or college record: board, class range, education system, course count and
 * operation mode as strings, plus a nested SchoolDetailsBean for the institution itself. Its
 * profile_image field, and the image inside SchoolDetailsBean, use nested image classes declared
 * here rather than the top-level ProfileImageBean or ProfileImageBeanX of this package. As a
 * result, their getUrl can return null and they are not Parcelable.
 */
package com.garmeto.backend.model;

public class SchoolCollegeDetails {

    /**
     * Kept as a String, unlike the int id of the nested SchoolDetailsBean, so the two ids cannot
     * be compared or passed interchangeably without conversion.
     */
    private String id;
    private String current_school;
    private String education_board;
    private String class_from;
    private String class_till;
    private String education_system;
    /**
     * Resolves to the nested SchoolCollegeDetails.ProfileImageBean below, which shadows the
     * top-level class of the same name within this file.
     */
    private ProfileImageBean profile_image;
    private SchoolDetailsBean school_details;
    /**
     * Holds the count as text; callers must parse it and handle null or non-numeric values
     * themselves.
     */
    private String courses_count;

    public String getCourses_count() {
        return courses_count;
    }

    public void setCourses_count(String courses_count) {
        this.courses_count = courses_count;
    }


    private String institute_operation;

    public String getInstitute_operation() {
        return institute_operation;
    }

    public void setInstitute_operation(String institute_operation) {
        this.institute_operation = institute_operation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrent_school() {
        return current_school;
    }

    public void setCurrent_school(String current_school) {
        this.current_school = current_school;
    }

    public String getEducation_board() {
        return education_board;
    }

    public void setEducation_board(String education_board) {
        this.education_board = education_board;
    }

    public String getClass_from() {
        return class_from;
    }

    public void setClass_from(String class_from) {
        this.class_from = class_from;
    }

    public String getClass_till() {
        return class_till;
    }

    public void setClass_till(String class_till) {
        this.class_till = class_till;
    }

    public String getEducation_system() {
        return education_system;
    }

    public void setEducation_system(String education_system) {
        this.education_system = education_system;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(ProfileImageBean profile_image) {
        this.profile_image = profile_image;
    }

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    public void setSchool_details(SchoolDetailsBean school_details) {
        this.school_details = school_details;
    }

    /**
     * Shadows the package's top-level ProfileImageBean within this class; getUrl here returns the
     * raw field, so a null url is passed through.
     */
    public static class ProfileImageBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Separate from the package's top-level SchoolDetailsBean: this one is not Parcelable, and its
     * image type is the nested ProfileImageBeanX.
     */
    public static class SchoolDetailsBean {

        private int id;
        private String name;
        private String city;
        private String state;
        /**
         * Refers to the nested ProfileImageBeanX declared inside this class, not the top-level
         * ProfileImageBeanX.
         */
        private ProfileImageBeanX profile_image;
        private String formatted_address;
        private String school_url_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public ProfileImageBeanX getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(ProfileImageBeanX profile_image) {
            this.profile_image = profile_image;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public String getSchool_url_id() {
            return school_url_id;
        }

        public void setSchool_url_id(String school_url_id) {
            this.school_url_id = school_url_id;
        }

        /**
         * Mutable, non-Parcelable image holder that shadows the top-level ProfileImageBeanX;
         * getUrl may return null.
         */
        public static class ProfileImageBeanX {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
