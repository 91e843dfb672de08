package com.garmeto.backend.model;

/**
 * Holds one url string, exposed read-only; the class has no setter.
 */
public class TeachersProfileBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
