/*
 * Carries a BaseModel response whose data is a list of HighlightsBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseHighlights extends BaseModel {

    private ArrayList<HighlightsBean> data;

    public ArrayList<HighlightsBean> getData() {
        return data;
    }
}
