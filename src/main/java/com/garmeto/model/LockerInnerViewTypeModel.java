/*
 * A titled group of locker documents with two display flags, written to and read back from a
 * Parcel so lists of groups can be passed between screens. writeToParcel and the Parcel
 * constructor must keep the same field order: the title, then the document list, then the selected
 * and show-icon flags as bytes. CREATOR rebuilds each group through that constructor.
 */
package com.garmeto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.LockerDataBean;

import java.util.ArrayList;

/**
 * A group of locker documents that share one title, with its selection state. It is handed to
 * the share screen as a parcelable list, carrying the title and the documents.
 */
public class LockerInnerViewTypeModel implements Parcelable {

    private String title;
    private ArrayList<LockerDataBean> lockerDataBeans;
    private boolean isSelected;
    private boolean isShowSelectIcon;

    public LockerInnerViewTypeModel(String title, ArrayList<LockerDataBean> lockerDataBeans) {
        this.title = title;
        this.lockerDataBeans = lockerDataBeans;
    }

    /**
     * Reads the fields in writeToParcel's order; changing one side without the other would misread
     * every field after the change.
     */
    protected LockerInnerViewTypeModel(Parcel in) {
        title = in.readString();
        // readList adds items into an existing list, so an empty one is created first.
        lockerDataBeans = new ArrayList<>();
        in.readList(lockerDataBeans, LockerDataBean.class.getClassLoader());
        // Written as 1 or 0; any nonzero byte reads as true.
        isSelected = in.readByte() != 0;
        isShowSelectIcon = in.readByte() != 0;
    }

    public static final Creator<LockerInnerViewTypeModel> CREATOR = new Creator<LockerInnerViewTypeModel>() {
        @Override
        public LockerInnerViewTypeModel createFromParcel(Parcel in) {
            return new LockerInnerViewTypeModel(in);
        }

        @Override
        public LockerInnerViewTypeModel[] newArray(int size) {
            return new LockerInnerViewTypeModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public ArrayList<LockerDataBean> getLockerDataBeans() {
        return lockerDataBeans;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShowSelectIcon() {
        return isShowSelectIcon;
    }

    public void setShowSelectIcon(boolean showSelectIcon) {
        isShowSelectIcon = showSelectIcon;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(lockerDataBeans);
        // Booleans travel as single bytes because Parcel has no boolean writer on older API
        // levels.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isShowSelectIcon ? 1 : 0));
    }
}
