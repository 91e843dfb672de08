/*
 * Holds the name, city, and creation and update times of one tuition centre, all as text with no
 * setters.
 */
package com.garmeto.backend.model;

/**
 * One tuition centre of the user's profile.
 */
public class TutionDataBean {

    private String name;
    private String city;
    private String created_at;
    private String updated_at;

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
