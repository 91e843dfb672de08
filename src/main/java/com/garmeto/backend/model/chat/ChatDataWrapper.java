/*
 * Collects chat message items and group profile image URLs in two lists that are created up front,
 * so adding never meets a null list.
 */
package com.garmeto.backend.model.chat;

import java.util.ArrayList;

public class ChatDataWrapper {
    /**
     * The getters return these live lists, so changes a caller makes show up in the wrapper;
     * duplicates are not filtered.
     */
    private ArrayList<ChatMsgData> chatMsgData = new ArrayList<>();
    private ArrayList<String> grpProfiles = new ArrayList<>();

    public void addGrpProfile(String profileUrl) {
        grpProfiles.add(profileUrl);
    }

    public ArrayList<ChatMsgData> getChatMsgData() {
        return chatMsgData;
    }

    public void addChatMsgData(ChatMsgData data) {
        this.chatMsgData.add(data);
    }

    public ArrayList<String> getGrpProfiles() {
        return grpProfiles;
    }
}
