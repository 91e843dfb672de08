/*
 * Wraps a list of user roles, each with an id, a role name, an enable flag and optional onboarding
 * data, in a type that extends BaseModel.
 */
package com.garmeto.backend.model;

import java.util.List;

public class UserType extends BaseModel {

    private List<UserDataBean> data;

    public List<UserDataBean> getData() {
        return data;
    }

    public static class UserDataBean {

        private int id;
        private String role;
        /**
         * Starts false on each new entry, and setEnable is the only method here that changes it,
         * since id and role have getters only.
         */
        private boolean isEnable = false;

        private OnBoardingData onBoardingData;

        public int getId() {
            return id;
        }

        public String getRole() {
            return role;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public OnBoardingData getOnBoardingData() {
            return onBoardingData;
        }

        public void setOnBoardingData(OnBoardingData onBoardingData) {
            this.onBoardingData = onBoardingData;
        }
    }
}
