/*
 * Carries a BaseModel2 response whose data is a list of NewsDataBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseNewsSchoolCollege extends BaseModel2 {

    private ArrayList<NewsDataBean> data;

    public ArrayList<NewsDataBean> getData() {
        return data;
    }
}
