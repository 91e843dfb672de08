/*
 * Describes one sport by id and name, with two image URLs for its selected and unselected states
 * and a selection flag. The object is Parcelable, so it can pass between Android components;
 * writeToParcel and the Parcel constructor must keep the same field order. Equality and hashing
 * use only id. Copies that differ only in isSelected, name or URLs therefore match in lists and
 * sets.
 */
package com.garmeto.backend.model.postsModel;

import android.os.Parcel;
import android.os.Parcelable;

public class SportsDataBean implements Parcelable {

    private int id;
    private String name;
    private String selected_img_url;
    private String unselected_img_url;
    /**
     * Selection state travels through the Parcel but takes no part in equals or hashCode.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public String getSelected_img_url() {
        return selected_img_url;
    }

    public void setSelected_img_url(String selected_img_url) {
        this.selected_img_url = selected_img_url;
    }

    public String getUnselected_img_url() {
        return unselected_img_url;
    }

    public void setUnselected_img_url(String unselected_img_url) {
        this.unselected_img_url = unselected_img_url;
    }

    /**
     * Write order is id, name, both URLs, flag. The Parcel constructor reads in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.selected_img_url);
        dest.writeString(this.unselected_img_url);
        // The boolean is stored as 1 or 0 in a single byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public SportsDataBean() {
    }

    protected SportsDataBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.selected_img_url = in.readString();
        this.unselected_img_url = in.readString();
        // Any nonzero byte reads back as selected.
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<SportsDataBean> CREATOR = new Creator<SportsDataBean>() {
        @Override
        public SportsDataBean createFromParcel(Parcel source) {
            return new SportsDataBean(source);
        }

        @Override
        public SportsDataBean[] newArray(int size) {
            return new SportsDataBean[size];
        }
    };

    /**
     * Only the id decides equality. For example, two beans with id 3, one selected and one not,
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        super.equals(obj);
        if (obj instanceof SportsDataBean) {
            return ((SportsDataBean) obj).getId() == getId();
        }

        return false;
    }

    /**
     * The hash is the id itself, so equal ids give equal hashes, as equals requires.
     */
    @Override
    public int hashCode() {
        super.hashCode();
        return getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
