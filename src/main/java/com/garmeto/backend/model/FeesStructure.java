package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The institute's fees per class, grouped by duration
 * (school_prime_updates/fees_structure_grouped).
 */
public class FeesStructure extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One list of class fees per duration. A duration with no fees set is null; the fees screen
     * fills it in with one entry per class.
     */
    public static class DataBean {

        private ArrayList<ParseFeesValues> YEARLY;
        private ArrayList<ParseFeesValues> PARTLY;
        private ArrayList<ParseFeesValues> QUARTERLY;
        private ArrayList<ParseFeesValues> MONTHLY;

        public ArrayList<ParseFeesValues> getYEARLY() {
            return YEARLY;
        }

        public void setYEARLY(ArrayList<ParseFeesValues> YEARLY) {
            this.YEARLY = YEARLY;
        }

        public ArrayList<ParseFeesValues> getPARTLY() {
            return PARTLY;
        }

        public void setPARTLY(ArrayList<ParseFeesValues> PARTLY) {
            this.PARTLY = PARTLY;
        }

        public ArrayList<ParseFeesValues> getQUARTERLY() {
            return QUARTERLY;
        }

        public void setQUARTERLY(ArrayList<ParseFeesValues> QUARTERLY) {
            this.QUARTERLY = QUARTERLY;
        }

        public ArrayList<ParseFeesValues> getMONTHLY() {
            return MONTHLY;
        }

        public void setMONTHLY(ArrayList<ParseFeesValues> MONTHLY) {
            this.MONTHLY = MONTHLY;
        }
    }
}
