package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Open admission seats per class for one session
 * (school_prime_updates/admission_availability_grouped).
 */
public class ParseAdmissionAvailability extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One class and its open seats. The availability screen also makes these for classes the
     * answer does not list, and keeps the typed seat counts in them.
     */
    public static class DataBean {

        private int class_id;
        private String class_name;
        private int seats_available;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public int getSeats_available() {
            return seats_available;
        }

        public void setSeats_available(int seats_available) {
            this.seats_available = seats_available;
        }
    }
}
