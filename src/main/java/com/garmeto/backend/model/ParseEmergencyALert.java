/*
 * Carries a BaseModel response with one EmergencyAlertBean, which callers can also replace through
 * setData.
 */
package com.garmeto.backend.model;

public class ParseEmergencyALert extends BaseModel {

    private EmergencyAlertBean data;

    public EmergencyAlertBean getData() {
        return data;
    }

    public void setData(EmergencyAlertBean data) {
        this.data = data;
    }
}
