package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Leads of one ad campaign (ads/campaign_leads).
 */
public class CampaignResponse extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One lead, shown in a row of the leads list.
     */
    public static class DataBean {

        private ProfileImageBean profile_image;
        private String first_name;
        private String last_name;
        private String mobile;

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
