/*
 * Gson fills this from a payment-history reply: data holds one DataBean per payment. Each DataBean
 * joins the order token, the plan code and amount, the receiving bank, the school and the payer.
 * One shape serves both kinds of viewer, so which nested parts are filled depends on the reply,
 * and absent objects stay null.
 */
package com.garmeto.backend.model.collectDetailsFeePayment;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.SchoolDetailsBean;
import com.garmeto.backend.model.UserBean;

import java.util.ArrayList;

/**
 * Fee payments, as seen by the payer (student or parent) or by the receiving institute.
 */
public class ParseFeesPaymentHistory extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One payment. fees_structure is the plan code (YEARLY, PARTLY, QUARTERLY or MONTHLY);
     * child_details is set when a parent paid for a child.
     */
    public static class DataBean {
        private String order_token;
        private String created_at;
        private String fees_structure;
        /**
         * A double, so a missing amount reads as 0.0 rather than null; formatting it for display
         * is left to callers.
         */
        private double fees_amount;
        /**
         * When the reply lacks this key the value stays false, so such a payment reads as
         * unsuccessful.
         */
        private boolean payment_success;
        /**
         * The bank's name as a plain string, separate from bank_details, which holds the branch
         * and the account holder's name.
         */
        private String bank_name;
        private BankDetailsBean bank_details;
        private SchoolDetailsBean school_details;
        private UserBean paid_user_details;
        /**
         * Reuses the name-and-image type from ParseAccountDetails; null when the reply carries no
         * child_details.
         */
        private ParseAccountDetails.DataBean.ChildDetailsBean child_details;
        private String child_current_class;

        public String getOrder_token() {
            return order_token;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getFees_structure() {
            return fees_structure;
        }

        public double getFees_amount() {
            return fees_amount;
        }

        public boolean isPayment_success() {
            return payment_success;
        }

        public String getBank_name() {
            return bank_name;
        }

        public BankDetailsBean getBank_details() {
            return bank_details;
        }

        public SchoolDetailsBean getSchool_details() {
            return school_details;
        }

        public UserBean getPaid_user_details() {
            return paid_user_details;
        }

        public ParseAccountDetails.DataBean.ChildDetailsBean getChild_details() {
            return child_details;
        }

        public String getChild_current_class() {
            return child_current_class;
        }

        public static class BankDetailsBean {
            private String branch_and_area;
            private String account_in_name_of;

            public String getBranch_and_area() {
                return branch_and_area;
            }

            public String getAccount_in_name_of() {
                return account_in_name_of;
            }
        }
    }
}
