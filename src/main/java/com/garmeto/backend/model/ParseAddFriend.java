package com.garmeto.backend.model;

/**
 * Answer of friends/add (a friend request by mobile or email). Only the success flag is read.
 */
public class ParseAddFriend extends BaseModel {
}
