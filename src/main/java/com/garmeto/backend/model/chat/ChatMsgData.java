/*
 * Holds one display row of a chat, with setters on every field so the row can be filled step by
 * step. A day-header row needs only date and msgType. A message row carries the text, chat type,
 * times, sender id, name, contact fields and picture url, the same values a message and its sender
 * have in ParseGetAllGrpMsg, held flat in one object. Nothing here checks which fields match
 * msgType, so a row of either kind may leave the others null.
 */
package com.garmeto.backend.model.chat;

/**
 * One row of a chat screen, built by HttpImp from the server's message pages: either a day header
 * (msgType "date") or a message (msgType "Txt"). receiver is true for the current user's own
 * messages.
 */
public class ChatMsgData {
    private String date;
    /**
     * Either "date" or "Txt" in exactly that case; String equality is case-sensitive, so "txt"
     * would match neither kind.
     */
    private String msgType;
    private String chatType;
    private String createdTime;
    private String updatedTime;
    private String msg;
    private String userId;
    private String firstName;
    private String lastName;
    private String mobile;
    private String email;
    /**
     * A plain url string rather than a ProfileImageBean, so only the picture's address is kept on
     * the row.
     */
    private String profileUrl;
    private boolean receiver;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public boolean isReceiver() {
        return receiver;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }
}
