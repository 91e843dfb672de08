package com.garmeto.backend.model;

/**
 * One school class an announcement can be sent to: its id and its name (for example "5").
 */
public class AnnouncementForSchool {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
