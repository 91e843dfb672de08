/*
 * Gson fills this from the fee-selection reply. data pairs the school's FeesStructure plans with
 * the payer's UserBean and, for a parent, the child's name, image and class. Any key the reply
 * omits stays null.
 */
package com.garmeto.backend.model.collectDetailsFeePayment;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.FeesStructure;
import com.garmeto.backend.model.UserBean;

/**
 * The school's fee plans offered to the payer, with the payer (and, for a parent, the child).
 */
public class ParseFeesSelection extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FeesStructure.DataBean fees_structure;
        private UserBean user;
        /**
         * The same name-and-image type that ParseAccountDetails and ParseFeesPaymentHistory use
         * for the child.
         */
        private ParseAccountDetails.DataBean.ChildDetailsBean child_details;
        private String child_current_class;

        public FeesStructure.DataBean getFees_structure() {
            return fees_structure;
        }

        public UserBean getUser() {
            return user;
        }

        public ParseAccountDetails.DataBean.ChildDetailsBean getChild_details() {
            return child_details;
        }

        public String getChild_current_class() {
            return child_current_class;
        }
    }
}
