/*
 * Represents one school or college search result, plus client-side flags for its add-now request,
 * its newness and whether to show an add button. Two results are equal when name, city and state
 * match ignoring case. hashCode hashes only name and city, so equal results share a hash, while
 * same-named entries in different states share a hash but stay distinct.
 */
package com.garmeto.backend.model;

import java.util.Locale;

public class SchoolCollageSearch {

    private int id;
    private String name;
    private String city;
    private String state;
    private String pin;
    private String addNowBtnName;
    private boolean addNowRequested;
    private String addNowStatus;
    private String profile_pic;

    public boolean isNew() {
        return isNew;
    }

    /**
     * Returns this so the flag can be set inline, for example list.add(item.setNew(true)).
     */
    public SchoolCollageSearch setNew(boolean aNew) {
        isNew = aNew;
        return this;
    }

    private boolean isNew;

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getAddNowBtnName() {
        return addNowBtnName;
    }

    public void setAddNowBtnName(String addNowBtnName) {
        this.addNowBtnName = addNowBtnName;
    }

    public boolean isAddNowRequested() {
        return addNowRequested;
    }

    public void setAddNowRequested(boolean isAddNow) {
        this.addNowRequested = isAddNow;
    }

    public String getAddNowStatus() {
        return addNowStatus;
    }

    public void setAddNowStatus(String addNowStatus) {
        this.addNowStatus = addNowStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public boolean isShowAddBtn() {
        return showAddBtn;
    }

    public void setShowAddBtn(boolean showAddBtn) {
        this.showAddBtn = showAddBtn;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(ProfileImageBean profile_image) {
        this.profile_image = profile_image;
    }

    /**
     * Defaults to false until setShowAddBtn(true) is called.
     */
    private boolean showAddBtn;

    private ProfileImageBean profile_image;

    /**
     * Compares name first, then city, then state, and stops at the first mismatch. A null name,
     * city or state on obj throws NullPointerException, while a null on this side only makes that
     * comparison false. Any argument that is not a SchoolCollageSearch, including null, returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        super.equals(obj);
        if (obj instanceof SchoolCollageSearch) {
            SchoolCollageSearch dl = (SchoolCollageSearch) obj;

            if (
                    dl.getName().equalsIgnoreCase(this.getName())
                            &&
                            dl.getCity().equalsIgnoreCase(this.getCity())
                            &&
                            dl.getState().equalsIgnoreCase(this.getState())
            )
                return true;
        }

        return false;
    }

    /**
     * Hashes name concatenated with city in lower case: "Oak" and "Springfield" hash as
     * "oakspringfield", and a null value becomes "null".
     */
    @Override
    public int hashCode() {
        super.hashCode();
        return (getName() + getCity()).toLowerCase(Locale.ROOT).hashCode();
    }

}
