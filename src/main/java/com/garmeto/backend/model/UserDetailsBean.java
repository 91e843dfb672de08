/*
 * Carries a subset of user details between Android components by implementing Parcelable:
 * writeToParcel writes nine string fields, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. The fields verified, user_category, profile_image,
 * teacher_profile_image and professional_experiences are neither written nor read, so a copy
 * rebuilt from a parcel holds false or null for them. The other methods read or assign single
 * fields, and the nested TeacherProfileImageDTO holds only an image URL.
 */
package com.garmeto.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailsBean implements Parcelable {

    private String id;
    private String email;
    private String mobile;
    private String first_name;
    private String last_name;
    private String gender;
    private String studying_in;
    private String current_class;
    private String specialization;
    private boolean verified;
    private String user_category;
    private ProfileImageBean profile_image;
    private TeacherProfileImageDTO teacher_profile_image;
    private ProfessionalExperiences professional_experiences;


    /**
     * Reads the strings in exactly the order writeToParcel writes them, id first and
     * specialization ninth; parcel data carries no field names, so adding a read here without the
     * matching write at the same position shifts every later value into the wrong field.
     */
    protected UserDetailsBean(Parcel in) {
        id = in.readString();
        email = in.readString();
        mobile = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        gender = in.readString();
        studying_in = in.readString();
        current_class = in.readString();
        specialization = in.readString();
    }


    /**
     * Android reads this static field to rebuild instances from a parcel; createFromParcel calls
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<UserDetailsBean> CREATOR = new Creator<UserDetailsBean>() {
        @Override
        public UserDetailsBean createFromParcel(Parcel in) {
            return new UserDetailsBean(in);
        }

        @Override
        public UserDetailsBean[] newArray(int size) {
            return new UserDetailsBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStudying_in() {
        return studying_in;
    }

    public void setStudying_in(String studying_in) {
        this.studying_in = studying_in;
    }

    /**
     * Returns the primitive verified boxed as a Boolean through the Object return type; on a bean
     * rebuilt from a parcel it is always false.
     */
    public Object getVerified() {
        return verified;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public String getCurrent_class() {
        return current_class;
    }

    public void setCurrent_class(String current_class) {
        this.current_class = current_class;
    }

    public String getSpecialization() {
        return specialization;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public String getUser_category() {
        return user_category;
    }

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    public ProfessionalExperiences getProfessional_experiences() {
        return professional_experiences;
    }

    public void setProfessional_experiences(ProfessionalExperiences professional_experiences) {
        this.professional_experiences = professional_experiences;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(email);
        parcel.writeString(mobile);
        parcel.writeString(first_name);
        parcel.writeString(last_name);
        parcel.writeString(gender);
        parcel.writeString(studying_in);
        parcel.writeString(current_class);
        parcel.writeString(specialization);
    }


    public TeacherProfileImageDTO getTeacher_profile_image() {
        return teacher_profile_image;
    }

    public void setTeacher_profile_image(TeacherProfileImageDTO teacher_profile_image) {
        this.teacher_profile_image = teacher_profile_image;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing UserDetailsBean and is
     * not itself Parcelable.
     */
    public static class TeacherProfileImageDTO {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
