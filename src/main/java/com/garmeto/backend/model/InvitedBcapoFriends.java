package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The contacts the user has invited (GET invites).
 */
public class InvitedBcapoFriends extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One invited contact and, once the contact has joined, the friend request state with them.
     */
    public static class DataBean {

        private String name;
        private String invited_mobile;
        /**
         * The user id of the contact once joined.
         */
        private String invited_user_id;
        private boolean has_joined_bcapo;
        private String request_status;

        public String getName() {
            return name;
        }

        public String getInvited_mobile() {
            return invited_mobile;
        }

        public String getInvited_user_id() {
            return invited_user_id;
        }

        public boolean isHas_joined_bcapo() {
            return has_joined_bcapo;
        }

        public String getRequest_status() {
            return request_status;
        }
    }
}
