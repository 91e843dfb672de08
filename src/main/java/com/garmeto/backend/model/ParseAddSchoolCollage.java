/*
 * Carries a BaseModel response holding one SchoolCollageSearch entry as its data.
 */
package com.garmeto.backend.model;

public class ParseAddSchoolCollage extends BaseModel {

    private SchoolCollageSearch data;

    public SchoolCollageSearch getData() {
        return data;
    }
}
