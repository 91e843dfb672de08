package com.garmeto.backend.model;

import java.util.List;

/**
 * A school a teacher works at, with the teacher's roles there.
 */
public class TeacherSchoolsBean {

    private List<TeacherRoleDetailsBean> teacher_role_details;

    public List<TeacherRoleDetailsBean> getTeacher_role_details() {
        return teacher_role_details;
    }

    public static class TeacherRoleDetailsBean {

        private CourseDetailsBean course_details;

        public CourseDetailsBean getCourse_details() {
            return course_details;
        }

        /**
         * value is the class or course name.
         */
        public static class CourseDetailsBean {

            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
