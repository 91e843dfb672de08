/*
 * Describes one entry in the list carried by ParseSchoolAdmission: board, class range, course list
 * and operation mode as strings, a nested SchoolDetailsBean for the institution, and an isChecked
 * selection flag. The nested bean's image uses the package's top-level ProfileImageBean, whose
 * getUrl returns an empty string instead of null.
 */
package com.garmeto.backend.model;

public class SchoolDataBeanAdmission {

    /**
     * Held as a String, even though the nested SchoolDetailsBean id is an int.
     */
    private String user_id;
    private String current_school;
    private String education_board;
    private String class_from;
    private String class_till;
    private SchoolDetailsBean school_details;

    /**
     * A single string rather than a list; any splitting into separate courses is left to the
     * caller.
     */
    private String courses_list;
    private String institute_operation;
    /**
     * Starts false on each new instance and changes inside this class only through setChecked, so
     * the flag belongs to each object separately.
     */
    private boolean isChecked;

    public String getInstitute_operation() {
        return institute_operation;
    }

    public void setInstitute_operation(String institute_operation) {
        this.institute_operation = institute_operation;
    }

    public String getCourses_list() {
        return courses_list;
    }

    public void setCourses_list(String courses_list) {
        this.courses_list = courses_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    public void setSchool_details(SchoolDetailsBean school_details) {
        this.school_details = school_details;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A nested type of its own, distinct from the top-level SchoolDetailsBean and from the one in
     * SchoolCollegeDetails, so instances cannot be passed between them without copying fields.
     */
    public static class SchoolDetailsBean {

        private int id;
        private String name;
        private String city;
        private String state;
        /**
         * Resolves to the top-level ProfileImageBean, because this class declares no nested image
         * type. That bean declares only a Parcel constructor and no setter, so setProfile_image
         * needs an instance obtained elsewhere, such as from its CREATOR.
         */
        private ProfileImageBean profile_image;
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

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(ProfileImageBean profile_image) {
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
    }
}
