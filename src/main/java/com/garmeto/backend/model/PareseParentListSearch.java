/*
 * Carries a BaseModel response whose data field is a list of ParentSearchDataBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class PareseParentListSearch extends BaseModel {

    private ArrayList<ParentSearchDataBean> data;

    public ArrayList<ParentSearchDataBean> getData() {
        return data;
    }
}
