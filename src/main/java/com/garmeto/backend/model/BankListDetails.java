package com.garmeto.backend.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The bank accounts the user has added (GET bank_details), at most three.
 */
public class BankListDetails extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One bank account. Serializable because the fee payment screens pass it on in their extras.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String account_in_name_of;
        private String bank_name;
        private String branch_and_area;

        public int getId() {
            return id;
        }

        public String getAccount_in_name_of() {
            return account_in_name_of;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBranch_and_area() {
            return branch_and_area;
        }
    }
}
