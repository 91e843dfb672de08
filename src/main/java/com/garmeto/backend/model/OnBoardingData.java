/*
 * Holds one onboarding entry of three strings and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle drawableResId, title and
 * caResId in the same order, because CREATOR rebuilds each instance through that constructor.
 */
package com.garmeto.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnBoardingData implements Parcelable{

    public OnBoardingData(String drawableResId, String title, String caResId) {
        this.drawableResId = drawableResId;
        this.title = title;
        this.caResId = caResId;
    }

    public String getTitle() {
        return title;
    }

    private String drawableResId;
    private String title;
    private String caResId;

    /**
     * Returns the drawableResId field; the getter's name and the field's name differ, but the
     * value is the same.
     */
    public String getDrawableResName() {
        return drawableResId;
    }

    public String getCaResId() {
        return caResId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(drawableResId);
        parcel.writeString(title);
        parcel.writeString(caResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnBoardingData> CREATOR = new Creator<OnBoardingData>() {
        @Override
        public OnBoardingData createFromParcel(Parcel in) {
            return new OnBoardingData(in);
        }

        @Override
        public OnBoardingData[] newArray(int size) {
            return new OnBoardingData[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them; reordering either side would swap
     * the values on arrival.
     */
    protected OnBoardingData(Parcel in) {
        drawableResId = in.readString();
        title = in.readString();
        caResId = in.readString();
    }
}
