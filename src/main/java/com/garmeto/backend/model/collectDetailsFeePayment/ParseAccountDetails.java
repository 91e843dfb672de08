package com.garmeto.backend.model.collectDetailsFeePayment;

import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;
import com.garmeto.backend.model.SchoolDetailsBean;
import com.garmeto.backend.model.UserBean;

import java.util.ArrayList;

/**
 * What the fee payment screen starts from: the payer (and, for a parent, the child), the school
 * and the school's bank accounts that take fees.
 */
public class ParseAccountDetails extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private ChildDetailsBean child_details;
        private String child_current_class;
        private SchoolDetailsBean school_details;
        private ArrayList<BankListDetails.DataBean> bank_accounts;

        public UserBean getUser() {
            return user;
        }

        public ChildDetailsBean getChild_details() {
            return child_details;
        }

        public String getChild_current_class() {
            return child_current_class;
        }

        public SchoolDetailsBean getSchool_details() {
            return school_details;
        }

        public ArrayList<BankListDetails.DataBean> getBank_accounts() {
            return bank_accounts;
        }

        /**
         * A person's name and profile image: the child paid for here, in ParseFeesSelection and
         * ParseFeesPaymentHistory, and the visitor in ParseCollectVisitHistory.
         */
        public static class ChildDetailsBean {
            private String first_name;
            private String last_name;
            private ProfileImageBean profile_image;

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }
    }
}
