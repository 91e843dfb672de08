package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Request body of POST invites: the phone contacts to invite.
 */
public class InviteContactUsersModel {

    private ArrayList<UsersBean> users;

    public void setUsers(ArrayList<UsersBean> users) {
        this.users = users;
    }

    /**
     * One contact: its name and its number without "+91" and spaces.
     */
    public static class UsersBean {

        private String name;
        private String mobile;

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
