package com.garmeto.backend.body;

import com.google.gson.JsonArray;

/**
 * Body of POST chatrooms: the room name ("GROUP" for group chats) and the ids of the friends to
 * put in it.
 */
public class AddFriendsForChat {

    private String name;
    private JsonArray members;

    public AddFriendsForChat(String name, JsonArray members) {
        this.name = name;
        this.members = members;
    }
}
