/*
 * Parsed ad pricing response: the BaseModel envelope plus a list of price rows, each read through
 * getters only since nothing here sets the fields.
 */
package com.garmeto.backend.model.Advertisement;

import com.garmeto.backend.model.BaseModel;

import java.util.List;

/**
 * Ad prices per duration: one entry per type ("week", "month", "quarterly", "6_months").
 */
public class ParseDurationPricing extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The three amounts are kept as given; nothing here computes grand_total or checks it
         * against amount and gst_amount.
         */
        private String type;
        private double amount;
        private double gst_amount;
        private double grand_total;

        public String getType() {
            return type;
        }

        public double getAmount() {
            return amount;
        }

        public double getGst_amount() {
            return gst_amount;
        }

        public double getGrand_total() {
            return grand_total;
        }
    }
}
