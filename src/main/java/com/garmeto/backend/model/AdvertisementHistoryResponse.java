/*
 * Parsed ad history response: the BaseModel envelope plus a list of published ads, each exposing
 * its details and reach counts through read-only getters. Nothing here sets the list or its
 * entries, so their values come only from deserialization.
 */
package com.garmeto.backend.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The institute's published ads (GET ads), each with its reach counts.
 */
public class AdvertisementHistoryResponse extends BaseModel {

    /**
     * Never initialized here, so it stays null unless the response fills it; callers should check
     * before iterating.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One published ad. Serializable because the history list hands it to the insight screen in a
     * Bundle.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * For example "SCHOOL_ADMISSION".
         */
        private String ad_type;
        /**
         * Campaign length, for example "MONTHLY".
         */
        private String duration;
        /**
         * For example "Running" or "Stopped".
         */
        private String status;
        /**
         * Creation date and time arrive as two separate strings and are kept unparsed.
         */
        private String created_on;
        private String created_time;
        /**
         * ArrayList is Serializable, so these list fields do not break the Serializable DataBean.
         */
        private ArrayList<String> class_ids;
        private ArrayList<String> jobs;
        /**
         * Reach counts are plain ints, so a count missing from the response reads as 0, not null.
         */
        private int impressions;
        private int visit_count;
        private int parent_visits;
        private int student_visits;
        private int actions;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getDuration() {
            return duration;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_on() {
            return created_on;
        }

        public String getCreated_time() {
            return created_time;
        }

        public ArrayList<String> getClass_ids() {
            return class_ids;
        }

        public ArrayList<String> getJobs() {
            return jobs;
        }

        public int getImpressions() {
            return impressions;
        }

        public int getVisit_count() {
            return visit_count;
        }

        public int getParent_visits() {
            return parent_visits;
        }

        public int getStudent_visits() {
            return student_visits;
        }

        public int getActions() {
            return actions;
        }
    }
}
