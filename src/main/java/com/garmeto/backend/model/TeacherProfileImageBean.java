package com.garmeto.backend.model;

/**
 * Picture a teacher uses in the teacher role, kept apart from the user's own profile_image.
 */
public class TeacherProfileImageBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
