package com.garmeto.backend.model;

import java.util.List;

/**
 * Holder of the reply of schools/school_show, the classes one school offers.
 */
public class SchoolClassResponse {

    public static class SchoolClassList extends BaseModel {

        private List<SchoolCollageStandardBean> data;

        public List<SchoolCollageStandardBean> getData() {
            return data;
        }
    }
}
