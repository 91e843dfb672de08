package com.garmeto.backend.model;

/**
 * Holds a single name in a package-private field, so same-package code can also set it directly.
 */
public class TeacherList {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
