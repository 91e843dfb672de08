package com.garmeto.backend.model.collectvisits;

import com.google.gson.annotations.SerializedName;

/**
 * One collect-visits plan: its type, how many visitors it covers and its price. selected is the
 * screen's pick and is not sent by the server.
 */
public class Datum {

    private String type;
    private Integer count;
    @SerializedName("total_amount")
    private Integer totalAmount;
    private boolean selected;

    public String getType() {
        return type;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
