package com.garmeto.backend.model.flyout;

import com.garmeto.backend.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The current user's own flyouts, each with the users who have seen it. The entries travel to the
 * viewer screen as Serializable extras.
 */
public class MyFlyoutsResponse extends BaseModel {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        @SerializedName("flyout_user")
        private FlyoutUserDTO flyoutUser;

        public FlyoutUserDTO getFlyoutUser() {
            return flyoutUser;
        }
    }
}
