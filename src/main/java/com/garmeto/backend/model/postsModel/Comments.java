/*
 * Gson fills this from a comments reply: data lists one DataBean per comment, with its id, the
 * author's id, the text, the creation time as sent and the author's UserDetailsBean.
 */
package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.UserDetailsBean;

import java.util.ArrayList;

/**
 * One page of the comments on a post.
 */
public class Comments extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a reply without an id reads as 0.
         */
        private int id;
        private String user_id;
        private String comment;
        private String created_at;
        /**
         * Null when the reply omits the author's details.
         */
        private UserDetailsBean user_details;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getComment() {
            return comment;
        }

        public String getCreated_at() {
            return created_at;
        }

        public UserDetailsBean getUser_details() {
            return user_details;
        }
    }
}
