/*
 * Carries a BaseModel response listing SchoolCollageSearch results, and reads message straight
 * from the inherited field.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseSchoolCollageSearch extends BaseModel {

    @Override
    public String getMessage() {
        return message;
    }

    private ArrayList<SchoolCollageSearch> data;

    public ArrayList<SchoolCollageSearch> getData() {
        return data;
    }
}
