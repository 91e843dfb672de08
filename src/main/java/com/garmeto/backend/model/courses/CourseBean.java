/*
 * One selectable course entry that can be passed through an Android Parcel; equality and hashing
 * use course_id alone, so entries with the same id match in lists and hash sets whatever their
 * name or selection.
 */
package com.garmeto.backend.model.courses;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBean implements Parcelable {

    public String getSelectedCourceId() {
        return selectedCourceId;
    }

    public void setSelectedCourceId(String selectedCourceId) {
        this.selectedCourceId = selectedCourceId;
    }

    /**
     * Not written to or read from the parcel, so a copy rebuilt through CREATOR has this field
     * null.
     */
    private String selectedCourceId;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;
    private int course_id;
    private String course_name;

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }


    @Override
    public boolean equals(Object obj) {
        super.equals(obj);
        if (obj == null || !(obj instanceof CourseBean)) {
            return false;
        }
        CourseBean bean = (CourseBean) obj;
        return bean.getCourse_id() == this.getCourse_id();
    }

    @Override
    public int hashCode() {
        super.hashCode();
        // Depends only on course_id, matching equals; id 4 gives 124, and large ids wrap around in
        // int arithmetic without breaking that match.
        return this.getCourse_id() * 31;
    }

    public CourseBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of id, then name, then selection flag must match the read order in the
        // Parcel constructor, or values land in the wrong fields.
        dest.writeInt(this.course_id);
        dest.writeString(this.course_name);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CourseBean(Parcel in) {
        this.course_id = in.readInt();
        this.course_name = in.readString();
        // Any nonzero byte counts as selected; writeToParcel only writes 1 or 0.
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            return new CourseBean(source);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };
}
