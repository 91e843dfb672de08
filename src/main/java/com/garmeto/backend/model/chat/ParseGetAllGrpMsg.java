/*
 * Holds one page of a group chat reply: data carries the room's members and its messages bucketed
 * by day, each message with its sender's name, contact and picture. Messages are nested two
 * levels, a ChatroomMessagesBean per day holding a MessagesBean list. A flat sequence of rows
 * therefore comes from walking the days in order and then each day's messages. Every field is
 * read-only, and any list may be null if the reply leaves it out.
 */
package com.garmeto.backend.model.chat;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a group chat room: its members and its messages grouped by day.
 */
public class ParseGetAllGrpMsg extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept in the order received; nothing here sorts days or messages.
         */
        private ArrayList<ChatroomMessagesBean> chatroom_messages;
        private List<ChatroomMembersBean> chatroom_members;

        public ArrayList<ChatroomMessagesBean> getChatroom_messages() {
            return chatroom_messages;
        }

        public List<ChatroomMembersBean> getChatroom_members() {
            return chatroom_members;
        }

        public static class ChatroomMembersBean {
            /**
             * A member carries only a profile picture, so a speaker's name comes from each
             * message's own user_details.
             */
            private UserDetailsBean user_details;

            public UserDetailsBean getUser_details() {
                return user_details;
            }

            public static class UserDetailsBean {
                private ProfileImageBean profile_image;

                public ProfileImageBean getProfile_image() {
                    return profile_image;
                }
            }
        }

        /** The messages of one day. */
        public static class ChatroomMessagesBean {
            private String date;
            private List<MessagesBean> messages;

            public String getDate() {
                return date;
            }

            public List<MessagesBean> getMessages() {
                return messages;
            }

            public static class MessagesBean {
                /**
                 * The sender's id as text; the sender's name and picture come from user_details
                 * below, not from a lookup in the members list.
                 */
                private String user_id;
                private String message;
                private String chat_type;
                private String created_at;
                private String updated_at;
                private UserDetailsBeanX user_details;

                public String getUser_id() {
                    return user_id;
                }

                public String getMessage() {
                    return message;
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

                public UserDetailsBeanX getUser_details() {
                    return user_details;
                }

                /**
                 * Kept apart from the members' UserDetailsBean: both are read from a user_details
                 * key, but this one also holds name, email and mobile.
                 */
                public static class UserDetailsBeanX {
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
}
