package com.garmeto.backend.model.collectDetailsFeePayment;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;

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
        private UserDetailsBean user_details;

        public String getUser_id() {
            return user_id;
        }

        public String getSelected_courses() {
            return selected_courses;
        }

        public UserDetailsBean getUser_details() {
            return user_details;
        }

        public static class UserDetailsBean {
            private String first_name;
            private String last_name;
            private ProfileImageBean profile_image;

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }
    }
}
