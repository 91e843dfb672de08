/*
 * Parcelable description of one institution: int id, name, city, state, formatted address, URL id
 * and a nested parcelable profile image. writeToParcel and the Parcel constructor walk the fields
 * in the same order, id first and school_url_id last, and CREATOR rebuilds instances through that
 * constructor. The nested ProfileImageBean shadows the top-level class of the same name here and
 * follows the same pattern for its single url.
 */
package com.garmeto.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolDetailsBean implements Parcelable{
    private int id;
    private String name;
    private String city;
    private String state;
    /**
     * The type is the nested SchoolDetailsBean.ProfileImageBean declared below, not the top-level
     * ProfileImageBean.
     */
    private ProfileImageBean profile_image;
    private String formatted_address;
    private String school_url_id;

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

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(ProfileImageBean profile_image) {
        this.profile_image = profile_image;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getSchool_url_id() {
        return school_url_id;
    }

    public void setSchool_url_id(String school_url_id) {
        this.school_url_id = school_url_id;
    }

    /**
     * Unlike the top-level ProfileImageBean, this class has a public no-arg constructor and a
     * setter, and getUrl returns null rather than an empty string when url is unset.
     */
    public static class ProfileImageBean implements Parcelable{
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        public ProfileImageBean() {
        }

        protected ProfileImageBean(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<ProfileImageBean> CREATOR = new Creator<ProfileImageBean>() {
            @Override
            public ProfileImageBean createFromParcel(Parcel source) {
                return new ProfileImageBean(source);
            }

            @Override
            public ProfileImageBean[] newArray(int size) {
                return new ProfileImageBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.city);
        dest.writeString(this.state);
        // Writes the image together with its class name, so a null image comes back as null;
        // readParcelable must be given a class loader that can find the nested class.
        dest.writeParcelable(this.profile_image, flags);
        dest.writeString(this.formatted_address);
        dest.writeString(this.school_url_id);
    }

    /**
     * No-arg constructor for building an instance through setters; every String field starts as
     * null and id starts at 0.
     */
    public SchoolDetailsBean() {
    }

    protected SchoolDetailsBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        // Uses the nested class's loader to resolve the name written by writeParcelable; this read
        // must stay between state and formatted_address to match the write order.
        this.profile_image = in.readParcelable(ProfileImageBean.class.getClassLoader());
        this.formatted_address = in.readString();
        this.school_url_id = in.readString();
    }

    public static final Parcelable.Creator<SchoolDetailsBean> CREATOR = new Parcelable.Creator<SchoolDetailsBean>() {
        @Override
        public SchoolDetailsBean createFromParcel(Parcel source) {
            return new SchoolDetailsBean(source);
        }

        @Override
        public SchoolDetailsBean[] newArray(int size) {
            return new SchoolDetailsBean[size];
        }
    };
}
