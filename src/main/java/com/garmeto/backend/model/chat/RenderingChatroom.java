package com.garmeto.backend.model.chat;

import com.garmeto.backend.model.UserDetailsBean;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the row types of the older chat adapters: a chat room member and a chat message. No
 * response is parsed into this class itself.
 */
public class RenderingChatroom {

    public static class DataBean {
        public static class ChatroomMembersBean {
            private UserDetailsBean user_details;

            public UserDetailsBean getUser_details() {
                return user_details;
            }
        }

        public static class ChatroomMessagesBean {
            private String user_id;
            @SerializedName("message")
            private String messageX;
            private String created_at;
            private UserDetailsBean user_details;

            public String getUser_id() {
                return user_id;
            }

            public String getMessageX() {
                return messageX;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserDetailsBean getUser_details() {
                return user_details;
            }
        }
    }
}
