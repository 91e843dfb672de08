/*
 * Carries a BaseModel response whose data is a list of SportsDataBean entries from the postsModel
 * package; setData lets callers replace that list.
 */
package com.garmeto.backend.model;

import com.garmeto.backend.model.postsModel.SportsDataBean;

import java.util.ArrayList;

public class ParseExtraCurriculam extends BaseModel {

    private ArrayList<SportsDataBean> data;

    public ArrayList<SportsDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<SportsDataBean> data) {
        this.data = data;
    }
}
