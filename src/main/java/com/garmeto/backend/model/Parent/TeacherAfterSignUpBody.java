package com.garmeto.backend.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of POST users/teacher_after_signup: the teaching experience and, per class or course, the
 * subjects taught as one comma-separated string.
 */
public class TeacherAfterSignUpBody {

    private String teaching_experience;
    private List<ClassAndSubjectBean> class_and_subject;

    public void setTeaching_experience(String teaching_experience) {
        this.teaching_experience = teaching_experience;
    }

    public void setClass_and_subject(List<ClassAndSubjectBean> class_and_subject) {
        this.class_and_subject = class_and_subject;
    }

    public static class ClassAndSubjectBean {
        private int class_or_course_id;
        private String subjects;

        public void setClass_or_course_id(int class_or_course_id) {
            this.class_or_course_id = class_or_course_id;
        }

        public void setSubjects(String subjects) {
            this.subjects = subjects;
        }
    }

    /**
     * One row of the teacher sign-up screen (not sent as is): the class or course, the role the
     * school asked for and the subjects picked for it.
     */
    public static class ClassSubjectAdapter {
        private int id;
        private String className;
        private String role;
        private ArrayList<String> subjects;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public ArrayList<String> getSubjects() {
            return subjects;
        }

        public void setSubjects(ArrayList<String> subjects) {
            this.subjects = subjects;
        }
    }
}
