package com.garmeto.backend.model;

/**
 * A parent's job, shown as "position company".
 */
public class ProfessionalExperiences {

    private String position;
    private String company;

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }
}
