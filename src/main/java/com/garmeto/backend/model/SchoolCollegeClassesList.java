package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The classes (SCHOOL) and courses (COLLEGE) to choose from (content_delivery/classes_list,
 * schools/classes_list). The field names SCHOOL and COLLEGE are upper case as the server sends
 * them. The screens append their own "All" entry to these lists.
 */
public class SchoolCollegeClassesList extends BaseModel implements ClassesListBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * SCHOOLBean and COLLEGEBean come from ClassesListBeans, so DataBean.SCHOOLBean and
     * SchoolCollegeClassesList.SCHOOLBean, the two names the code uses, are one class.
     */
    public static class DataBean implements ClassesListBeans {

        private ArrayList<SCHOOLBean> SCHOOL;
        private ArrayList<COLLEGEBean> COLLEGE;

        public ArrayList<SCHOOLBean> getSCHOOL() {
            return SCHOOL;
        }

        public ArrayList<COLLEGEBean> getCOLLEGE() {
            return COLLEGE;
        }
    }
}

/**
 * Holds the entry classes of SchoolCollegeClassesList for both names they are used under.
 */
interface ClassesListBeans {

    /**
     * A class, e.g. id 5 and value "V".
     */
    class SCHOOLBean {

        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A course, e.g. id 12 and value "B.Sc".
     */
    class COLLEGEBean extends SCHOOLBean {
    }
}
