package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Request body shared by the fee structure update (fees_structure with each class's fees) and the
 * admission availability update (session with each class's open seats).
 */
public class FeesModelClass {

    private String fees_structure;
    private String session;
    private ArrayList<ValuesBean> values;

    public void setFees_structure(String fees_structure) {
        this.fees_structure = fees_structure;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setValues(ArrayList<ValuesBean> values) {
        this.values = values;
    }

    /**
     * One class's value: its fee, or its number of open seats.
     */
    public static class ValuesBean {

        private int class_id;
        private int fees;
        private int seats_available;

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setFees(int fees) {
            this.fees = fees;
        }

        public void setSeats_available(int seats_available) {
            this.seats_available = seats_available;
        }
    }
}
