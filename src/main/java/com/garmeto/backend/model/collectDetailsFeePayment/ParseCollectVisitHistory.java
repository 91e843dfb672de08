package com.garmeto.backend.model.collectDetailsFeePayment;

import com.garmeto.backend.model.BaseModel;

import java.util.ArrayList;

/**
 * The visitors of an institute's profile, collected through a paid collect-visits plan.
 */
public class ParseCollectVisitHistory extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /** One visitor and the courses they searched for. */
    public static class DataBean {
        private String user_id;
        private String selected_courses;
        private ParseAccountDetails.DataBean.ChildDetailsBean user_details;

        public String getUser_id() {
            return user_id;
        }

        public String getSelected_courses() {
            return selected_courses;
        }

        public ParseAccountDetails.DataBean.ChildDetailsBean getUser_details() {
            return user_details;
        }
    }
}
