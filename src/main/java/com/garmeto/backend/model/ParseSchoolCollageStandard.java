/*
 * Carries a BaseModel response whose data splits SchoolCollageStandardBean entries into two lists,
 * SCHOOL and COLLEGE.
 */
package com.garmeto.backend.model;

import java.util.List;

public class ParseSchoolCollageStandard extends BaseModel{

    private StandardDataBean data;

    public StandardDataBean getData() {
        return data;
    }

    /**
     * Either list can be null on its own when its field was never filled, so check each one before
     * use.
     */
    public static class StandardDataBean {
        private List<SchoolCollageStandardBean> SCHOOL;
        private List<SchoolCollageStandardBean> COLLEGE;

        public List<SchoolCollageStandardBean> getSCHOOL() {
            return SCHOOL;
        }

        public List<SchoolCollageStandardBean> getCOLLEGE() {
            return COLLEGE;
        }
    }
}
