package com.garmeto.backend.model;

/**
 * Holds one parentImage string in a package-private field, so same-package code may read or set it
 * directly.
 */
public class StudentCollegeParentList {
    String parentImage;

    public String getParentImage() {
        return parentImage;
    }

    public void setParentImage(String parentImage) {
        this.parentImage = parentImage;
    }
}
