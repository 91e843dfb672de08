/*
 * Holds one teacher of the student's school as a read-only bean: name, class, specialization,
 * category, creation time, and two pictures, the user's own profile_image and the teacher-role
 * teacher_profile_image.
 */
package com.garmeto.backend.model;

/**
 * A teacher of the student's school. post is the class the teacher takes.
 */
public class TeachersDataBean {

    private String id;
    private String first_name;
    private String last_name;
    private String current_class;
    private String post;
    private String specialization;
    private String user_category;
    private String created_at;
    private ProfileImageBean profile_image;
    /**
     * Separate from profile_image; either may be null when the reply omits it.
     */
    private TeacherProfileImageBean teacher_profile_image;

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

    public String getPost() {
        return post;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getUser_category() {
        return user_category;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public TeacherProfileImageBean getTeacher_profile_image() {
        return teacher_profile_image;
    }
}
