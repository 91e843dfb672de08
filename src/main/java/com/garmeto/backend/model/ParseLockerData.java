/*
 * Carries a BaseModel response whose data is a List of LockerDataBean entries, which setData can
 * replace.
 */
package com.garmeto.backend.model;

import java.util.List;

public class ParseLockerData extends BaseModel {

    private List<LockerDataBean> data;

    public List<LockerDataBean> getData() {
        return data;
    }

    public void setData(List<LockerDataBean> data) {
        this.data = data;
    }

}
