package com.garmeto.backend.model;

/**
 * One highlight of a profile: a certificate or an award and its year.
 */
public class HighlightsBean {

    private int id;
    private String highlight;
    /**
     * "Certificate" or "Award".
     */
    private String highlight_type;
    private String year;

    public int getId() {
        return id;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getHighlight_type() {
        return highlight_type;
    }

    public String getYear() {
        return year;
    }
}
