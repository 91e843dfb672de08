/*
 * Holds one complaint from the reporting list as a read-only bean: its time, type and text, the
 * as_parent flag, and a UserDetailsBean describing who sent it. UserDetailsBean carries the fields
 * for both a teacher sender and a parent sender. Its nested ChildDetailsBean lists a parent's
 * children with their class and picture. ReportingNotification wraps these beans in display rows.
 */
package com.garmeto.backend.model;

import java.util.List;

/**
 * One complaint and its sender. as_parent tells whether a parent who is also a teacher sent it as
 * the parent.
 */
public class ReportingMessageBean {

    /**
     * The full time as text; the day-header rows of ReportingNotification carry their own separate
     * date string.
     */
    private String created_at;
    private String complaint_type;
    private String complaint_text;
    /**
     * False when the reply omits the key, so such a message from a parent who is also a teacher
     * reads as not sent in the parent role.
     */
    private boolean as_parent;
    private UserDetailsBean user_details;

    public String getCreated_at() {
        return created_at;
    }

    public String getComplaint_type() {
        return complaint_type;
    }

    public String getComplaint_text() {
        return complaint_text;
    }

    public boolean isAs_parent() {
        return as_parent;
    }

    public UserDetailsBean getUser_details() {
        return user_details;
    }

    /**
     * class_teacher and teacher_profile_image are set for teachers; child_details for parents.
     */
    public static class UserDetailsBean {

        private String first_name;
        private String last_name;
        private String gender;
        private String current_class;
        private String user_category;
        /**
         * is_teacher is separate from user_category, so one sender can hold a parent category and
         * be a teacher as well; as_parent on the outer bean tells which role the message came in.
         */
        private boolean is_teacher;
        private String class_teacher;
        private ProfileImageBean profile_image;
        /**
         * Holds the teacher-role picture apart from profile_image; either may be null when the
         * reply omits it.
         */
        private TeacherProfileImageBean teacher_profile_image;
        private List<ChildDetailsBean> child_details;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getGender() {
            return gender;
        }

        public String getCurrent_class() {
            return current_class;
        }

        public String getUser_category() {
            return user_category;
        }

        public boolean isIs_teacher() {
            return is_teacher;
        }

        public String getClass_teacher() {
            return class_teacher;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }

        public TeacherProfileImageBean getTeacher_profile_image() {
            return teacher_profile_image;
        }

        public List<ChildDetailsBean> getChild_details() {
            return child_details;
        }

        /**
         * Keeps only a child's name, class and picture.
         */
        public static class ChildDetailsBean {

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
}
