/*
 * Carries a BaseModel response whose data is a list of FriendsBean entries.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

public class ParseFriendsList extends BaseModel {

    private ArrayList<FriendsBean> data;

    public ArrayList<FriendsBean> getData() {
        return data;
    }
}
