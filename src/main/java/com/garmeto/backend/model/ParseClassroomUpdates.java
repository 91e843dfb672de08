/*
 * Carries a BaseModel2 response whose data is a list of ClassroomDataBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseClassroomUpdates extends BaseModel2 {

    private ArrayList<ClassroomDataBean> data;

    public ArrayList<ClassroomDataBean> getData() {
        return data;
    }
}
