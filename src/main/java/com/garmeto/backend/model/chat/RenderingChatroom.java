package com.garmeto.backend.model.chat;

import com.garmeto.backend.model.UserDetailsBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A chat room with its members and its messages as flat lists, the shape the older chat adapters
 * render.
 */
public class RenderingChatroom {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ChatroomMembersBean> chatroom_members;
        private ArrayList<ChatroomMessagesBean> chatroom_messages;

        public ArrayList<ChatroomMembersBean> getChatroom_members() {
            return chatroom_members;
        }

        public ArrayList<ChatroomMessagesBean> getChatroom_messages() {
            return chatroom_messages;
        }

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
