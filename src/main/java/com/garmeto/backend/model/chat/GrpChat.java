/*
 * Builds the display form of a group chat from its member list. setGroup_members stores the
 * members and fills two arrays, profile URLs and current classes, that match the list by index. It
 * also builds the group name by joining the members' first names with commas.
 */
package com.garmeto.backend.model.chat;

import java.util.List;

public class GrpChat extends Object {
    private String id;
    /**
     * The name starts empty, and it stays empty if the member list set is empty.
     */
    private String name = "";
    private String last_messaged;
    /**
     * Both arrays stay null until setGroup_members runs. After that, the entry at index k belongs
     * to the k-th member.
     */
    private String[] urls;
    private String[] currentClasses;
    private List<GroupMembersBean> group_members;

    public List<GroupMembersBean> getGroup_members() {
        return group_members;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // Also collects the members' profile URLs and classes and joins their first names into the group name.
    public void setGroup_members(List<GroupMembersBean> group_members) {
        this.group_members = group_members;
        // A null list throws a NullPointerException here. An empty list gives zero-length arrays
        // and leaves name unchanged.
        int len = group_members.size();
        this.urls = new String[len];
        this.currentClasses = new String[len];
        int i = 0;
        for (GroupMembersBean bean : group_members) {
            // The counter is incremented before use, so i - 1 is the current index and i == 1
            // marks the first member.
            i++;
            String user_name = bean.getFirst_name();
            String current_class = bean.getCurrent_class();
            // A member without a profile image throws a NullPointerException here.
            String picUrl = bean.getProfile_image().getUrl();
            if (current_class == null) current_class = "";

            this.urls[i - 1] = picUrl;
            this.currentClasses[i - 1] = current_class;

            if (len == 1) this.name = user_name;
            else {
                // The first member replaces any earlier name, so calling the setter again does not
                // add to an old value. For members A, B and C the name becomes "A, B, C". A null
                // first name after the first member is appended as the text "null".
                if (i == 1) this.name = user_name;
                else this.name += ", " + user_name;
            }
        }
    }
    public String getName() {
        return name;
    }
    /**
     * Returns the internal array itself, so a caller's writes change this object.
     */
    public String[] getProfileUrls() {
        return urls;
    }
    public String[] getCurrentClasses() {
        return currentClasses;
    }
    public void setLastMessaged(String last_msged) {
        this.last_messaged = last_msged;
    }
    public String getLastMessaged() {
        return last_messaged;
    }
}
