package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The banks a user can pick when adding an account (content_delivery/bank_list).
 */
public class ParseBankList extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
