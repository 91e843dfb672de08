package com.garmeto.model;

import com.garmeto.backend.model.HighlightsBean;

/**
 * A row of the highlights list: its view type and the highlight it shows (null for the add row).
 */
public class HighlightsModel {

    private int vt;
    private HighlightsBean val;

    public HighlightsModel(int vt, HighlightsBean val) {
        this.vt = vt;
        this.val = val;
    }

    public int getVt() {
        return vt;
    }

    public HighlightsBean getVal() {
        return val;
    }
}
