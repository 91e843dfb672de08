/*
 * Carries a BaseModel2 response holding a single ComplaintBean, read through getComplainData.
 */
package com.garmeto.backend.model;

public class ParseAddComplaint extends BaseModel2 {

    private ComplaintBean data;

    public ComplaintBean getComplainData() {
        return data;
    }
}
