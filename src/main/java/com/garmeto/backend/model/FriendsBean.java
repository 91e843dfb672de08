package com.garmeto.backend.model;

/**
 * A friend, a friend request or a search result. The friends strip also uses beans with only an
 * id (or none) as empty slots. Two beans are equal when their ids are.
 */
public class FriendsBean {

    private String id;
    private String first_name;
    private String last_name;
    private String email;
    private String mobile;
    private String gender;
    private String current_class;
    /**
     * "REQUESTED", "CONFIRMED", "HAS_NOT_JOINED_BCAPO", or null when there is no request.
     */
    private String request_status;
    private boolean verified;
    private boolean has_joined_bcapo;
    private ProfileImageBean profile_image;
    /**
     * Marked in the verify-friends list.
     */
    private boolean selected;
    /**
     * Picked for a new group chat.
     */
    private boolean selectedForChat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getCurrent_class() {
        return current_class;
    }

    public String getRequest_status() {
        return request_status;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isHas_joined_bcapo() {
        return has_joined_bcapo;
    }

    public void setHas_joined_bcapo(boolean has_joined_bcapo) {
        this.has_joined_bcapo = has_joined_bcapo;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    /**
     * The profile image url, or null when the bean has no profile image (as the empty slots).
     */
    public String getProfileUrl() {
        return profile_image != null ? profile_image.getUrl() : null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectedForChat() {
        return selectedForChat;
    }

    public void setSelectedForChat(boolean selectedForChat) {
        this.selectedForChat = selectedForChat;
    }

    /**
     * Compares ids only, so a bean holding just an id finds the full bean in a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FriendsBean)) {
            return false;
        }
        String otherId = ((FriendsBean) o).id;
        return id != null ? id.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
