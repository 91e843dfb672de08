package com.garmeto.backend.model;

/**
 * A class (school) or course (college): its id and its name, e.g. 5 and "V".
 */
public class SchoolCollageStandardBean {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
