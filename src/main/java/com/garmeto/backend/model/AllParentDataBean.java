/*
 * One row of the parents list, pairing a student's id and details with the linked parent's id and
 * details. Every field is read-only here and filled by deserialization, so a missing side leaves
 * its id or details bean null and callers must check before reading it.
 */
package com.garmeto.backend.model;

/**
 * One student of the institute with the parent linked to it, as listed on the parents tab. Either
 * side may be missing.
 */
public class AllParentDataBean {

    /**
     * The student's user id.
     */
    private String user_id;
    /**
     * The parent's id at top level; ParentDetailsBean repeats it in its own id field.
     */
    private String parent_id;
    private ParentDetailsBean parent_details;
    private StudentDetailsBean student_details;

    public String getUser_id() {
        return user_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public ParentDetailsBean getParent_details() {
        return parent_details;
    }

    public StudentDetailsBean getStudent_details() {
        return student_details;
    }

    /**
     * The parent side of the row, with gender and mobile that the student side lacks.
     */
    public static class ParentDetailsBean {

        private String id;
        private String first_name;
        private String last_name;
        /**
         * "M" or "F".
         */
        private String gender;
        private String mobile;
        private ProfileImageBean profile_image;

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
    }

    /**
     * The student side, which carries current_class but no gender or mobile.
     */
    public static class StudentDetailsBean {

        private String id;
        private String first_name;
        private String last_name;
        private String current_class;
        private ProfileImageBean profile_image;

        public String getId() {
            return id;
        }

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
