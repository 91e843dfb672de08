/*
 * Describes one advertisement template: a type string, the owning user id, nested school details
 * and school properties, and three lists of string ids (jobs, courses and classes). Through the
 * Parcelable contract, writeToParcel and the Parcel constructor move these seven values in one
 * fixed order. The two nested beans are parceled as Parcelables, and the lists as string lists.
 */
package com.garmeto.backend.model.Advertisement;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.SchoolDetailsBean;

import java.util.List;

public class TemplateBean implements Parcelable {
    private String type;
    private String user_id;
    private SchoolDetailsBean school_details;
    private SchoolPropertiesBean school_properties;
    /**
     * These three lists hold plain string ids only; nothing here checks that they are unique or
     * non-empty.
     */
    private List<String> jobs;
    private List<String> course_ids;
    private List<String> class_ids;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    public void setSchool_details(SchoolDetailsBean school_details) {
        this.school_details = school_details;
    }

    public SchoolPropertiesBean getSchool_properties() {
        return school_properties;
    }

    public void setSchool_properties(SchoolPropertiesBean school_properties) {
        this.school_properties = school_properties;
    }

    public List<String> getJobs() {
        return jobs;
    }

    public void setJobs(List<String> jobs) {
        this.jobs = jobs;
    }

    public List<String> getCourse_ids() {
        return course_ids;
    }

    public void setCourse_ids(List<String> course_ids) {
        this.course_ids = course_ids;
    }

    public List<String> getClass_ids() {
        return class_ids;
    }

    public void setClass_ids(List<String> class_ids) {
        this.class_ids = class_ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is two strings, two nested Parcelables, then three string lists. The constructor
     * depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.user_id);
        dest.writeParcelable(this.school_details, flags);
        dest.writeParcelable(this.school_properties, flags);
        // For a null list, writeStringList writes a length of -1, and createStringArrayList turns
        // that back into null, so null and empty lists stay distinct after a round trip.
        dest.writeStringList(this.jobs);
        dest.writeStringList(this.course_ids);
        dest.writeStringList(this.class_ids);
    }

    public TemplateBean() {
    }

    /**
     * Rebuilds the template by reading in the same order writeToParcel wrote. If that order is
     * broken, later fields will be misread.
     */
    protected TemplateBean(Parcel in) {
        this.type = in.readString();
        this.user_id = in.readString();
        // readParcelable expects a Parcelable here. The SchoolDetailsBean class loader lets the
        // framework resolve the class named in the parcel.
        this.school_details = in.readParcelable(SchoolDetailsBean.class.getClassLoader());
        this.school_properties = in.readParcelable(SchoolPropertiesBean.class.getClassLoader());
        // The list comes back as a new ArrayList, whatever List implementation was set before
        // parceling.
        this.jobs = in.createStringArrayList();
        this.course_ids = in.createStringArrayList();
        this.class_ids = in.createStringArrayList();
    }

    public static final Creator<TemplateBean> CREATOR = new Creator<TemplateBean>() {
        @Override
        public TemplateBean createFromParcel(Parcel source) {
            return new TemplateBean(source);
        }

        @Override
        public TemplateBean[] newArray(int size) {
            return new TemplateBean[size];
        }
    };
}
