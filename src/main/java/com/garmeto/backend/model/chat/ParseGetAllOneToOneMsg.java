/*
 * Gson fills this tree from a conversation reply: data is the list of days, each DataBean pairs a
 * date string with that day's MessagesBean entries, and each message carries its sender's id and
 * UserDetailsBean. Every value is kept as the JSON sends it, with nothing parsed, sorted or
 * checked, so any key the reply omits stays null.
 */
package com.garmeto.backend.model.chat;

import com.garmeto.backend.model.ProfileImageBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a one-to-one conversation, as a list of days each holding its messages.
 */
public class ParseGetAllOneToOneMsg {

    /**
     * Null when the reply has no data key, so callers reading the list must allow for that.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The messages of one day. */
    public static class DataBean {
        private String date;
        /**
         * Declared as ArrayList, so Gson creates an ArrayList here and getMessages hands out that
         * same mutable list, not a copy.
         */
        private ArrayList<MessagesBean> messages;

        public String getDate() {
            return date;
        }

        public ArrayList<MessagesBean> getMessages() {
            return messages;
        }

        public static class MessagesBean {
            private String user_id;
            /**
             * This annotation maps the JSON key message onto messageX. Renaming the Java field
             * keeps the mapping, but dropping the annotation would leave the text null.
             */
            @SerializedName("message")
            private String messageX;
            private String chat_type;
            private String created_at;
            private String updated_at;
            /**
             * A nested object describing the sender; its profile_image reuses the shared
             * ProfileImageBean.
             */
            private UserDetailsBean user_details;

            public String getUser_id() {
                return user_id;
            }

            public String getMessageX() {
                return messageX;
            }

            public String getChat_type() {
                return chat_type;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public UserDetailsBean getUser_details() {
                return user_details;
            }

            public static class UserDetailsBean {
                private String first_name;
                private String last_name;
                private String email;
                private String mobile;
                private ProfileImageBean profile_image;

                public String getFirst_name() {
                    return first_name;
                }

                public String getLast_name() {
                    return last_name;
                }

                public String getEmail() {
                    return email;
                }

                public String getMobile() {
                    return mobile;
                }

                public ProfileImageBean getProfile_image() {
                    return profile_image;
                }
            }
        }
    }
}
