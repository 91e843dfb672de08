/*
 * Gson fills this from the reply to placing a fee order; only data is Serializable, not the outer
 * response. DataDTO holds the order id and token, the three amounts and the payer. It nests its
 * own UserDTO, ChildDetailsDTO and ProfileImageDTO, each Serializable too, so every object
 * reachable from data can be written into the extra.
 */
package com.garmeto.backend.model.fees;

import com.garmeto.backend.model.BaseModel;

import java.io.Serializable;

/**
 * The order made for a fee payment. data goes to the confirmation screen as a Serializable extra,
 * so it and everything it holds are Serializable.
 */
public class PayFeesResponse extends BaseModel {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /** The order (id and token), the amounts to pay and who pays. */
    public static class DataDTO implements Serializable {
        private String order_id;
        private String order_token;
        /**
         * amount, service_fee and total_amount are kept as sent; nothing here adds them up or
         * checks that total_amount matches the other two.
         */
        private double amount;
        private double service_fee;
        private double total_amount;
        /**
         * Any field type added to DataDTO or to its nested classes must also be Serializable, or
         * writing the extra throws NotSerializableException.
         */
        private UserDTO user;
        private ChildDetailsDTO child_details;
        private String child_current_class;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_token() {
            return order_token;
        }

        public double getAmount() {
            return amount;
        }

        public double getService_fee() {
            return service_fee;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public UserDTO getUser() {
            return user;
        }

        public ChildDetailsDTO getChild_details() {
            return child_details;
        }

        public String getChild_current_class() {
            return child_current_class;
        }

        /**
         * Because it is a static nested class, serializing it does not pull in an enclosing
         * instance. No serialVersionUID is declared, so Java uses the default one computed from
         * the class shape.
         */
        public static class UserDTO implements Serializable {
            private String first_name;
            private String last_name;
            private String gender;
            private String current_class;
            private String user_category;
            private ProfileImageDTO profile_image;

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getGender() {
                return gender;
            }

            public String getCurrent_class() {
                return current_class;
            }

            public String getUser_category() {
                return user_category;
            }

            public ProfileImageDTO getProfile_image() {
                return profile_image;
            }
        }

        public static class ChildDetailsDTO implements Serializable {
            private String first_name;
            private String last_name;
            private ProfileImageDTO profile_image;

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public ProfileImageDTO getProfile_image() {
                return profile_image;
            }
        }

        /**
         * Shared by UserDTO and ChildDetailsDTO; url is null when the reply has no image url.
         */
        public static class ProfileImageDTO implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
