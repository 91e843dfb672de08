package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Parents of the institute, all of them or those of one class (lists/all_parents, lists/parents).
 */
public class ParseGetAllParentList extends BaseModel {

    private ArrayList<AllParentDataBean> data;

    public ArrayList<AllParentDataBean> getData() {
        return data;
    }
}
