package com.garmeto.bcapo.fragments.Advertisement;

/**
 * One row of the ad duration list: its label (for example "Week") and whether it is the chosen
 * one.
 */
public class WeekPopupData {

    private String value;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
