/*
 * Holds the school attributes attached to an advertisement template: board, class range, education
 * system, profile image and a marked location, mostly as plain strings. It is Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order. The nested
 * ProfileImageBean sits in the middle of that order, as a Parcelable between the strings.
 */
package com.garmeto.backend.model.Advertisement;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.ProfileImageBean;

public class SchoolPropertiesBean implements Parcelable {
    private String id;
    private String education_board;
    /**
     * The class range bounds are kept as strings, not numbers, so no range or ordering check is
     * done here.
     */
    private String class_from;
    private String class_till;
    private String education_system;
    private ProfileImageBean profile_image;
    private String marked_location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEducation_board() {
        return education_board;
    }

    public void setEducation_board(String education_board) {
        this.education_board = education_board;
    }

    public String getClass_from() {
        return class_from;
    }

    public void setClass_from(String class_from) {
        this.class_from = class_from;
    }

    public String getClass_till() {
        return class_till;
    }

    public void setClass_till(String class_till) {
        this.class_till = class_till;
    }

    public String getEducation_system() {
        return education_system;
    }

    public void setEducation_system(String education_system) {
        this.education_system = education_system;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(ProfileImageBean profile_image) {
        this.profile_image = profile_image;
    }

    public String getMarked_location() {
        return marked_location;
    }

    public void setMarked_location(String marked_location) {
        this.marked_location = marked_location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values in a fixed order: five strings, the profile image, then marked_location.
     * A null string is written as a null marker, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.education_board);
        dest.writeString(this.class_from);
        dest.writeString(this.class_till);
        dest.writeString(this.education_system);
        // The image is written sixth. The constructor must also read it sixth, or every later
        // field will be misread.
        dest.writeParcelable(this.profile_image, flags);
        dest.writeString(this.marked_location);
    }

    public SchoolPropertiesBean() {
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them. Any field added to one
     * method must be added at the same position in the other.
     */
    protected SchoolPropertiesBean(Parcel in) {
        this.id = in.readString();
        this.education_board = in.readString();
        this.class_from = in.readString();
        this.class_till = in.readString();
        this.education_system = in.readString();
        // readParcelable needs the ProfileImageBean class loader to find the class recorded in the
        // parcel. A null image comes back as null.
        this.profile_image = in.readParcelable(ProfileImageBean.class.getClassLoader());
        this.marked_location = in.readString();
    }

    /**
     * This static CREATOR lets Android rebuild the bean from a Parcel, for example inside
     * TemplateBean.
     */
    public static final Creator<SchoolPropertiesBean> CREATOR = new Creator<SchoolPropertiesBean>() {
        @Override
        public SchoolPropertiesBean createFromParcel(Parcel source) {
            return new SchoolPropertiesBean(source);
        }

        @Override
        public SchoolPropertiesBean[] newArray(int size) {
            return new SchoolPropertiesBean[size];
        }
    };
}
