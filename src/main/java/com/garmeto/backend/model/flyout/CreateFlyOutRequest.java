/*
 * Request body for creating flyouts: a list under flyouts_attributes, each entry naming the user,
 * type, name, description and file string. Gson writes the annotated fields under their snake_case
 * keys and leaves out the bitmap, which stays only in memory on the object.
 */
package com.garmeto.backend.model.flyout;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateFlyOutRequest {

    @SerializedName("flyouts_attributes")
    private List<FlyoutsAttributesDTO> flyoutsAttributes;

    public List<FlyoutsAttributesDTO> getFlyoutsAttributes() {
        return flyoutsAttributes;
    }

    public void setFlyoutsAttributes(List<FlyoutsAttributesDTO> flyoutsAttributes) {
        this.flyoutsAttributes = flyoutsAttributes;
    }

    /**
     * One flyout to create; no field is required by the serializer, and Gson by default omits
     * string fields left null rather than writing them as null.
     */
    public static class FlyoutsAttributesDTO {
        @SerializedName("user_id")
        private String userId;

        public String getFlyoutFile() {
            return flyoutFile;
        }

        public void setFlyoutFile(String flyoutFile) {
            this.flyoutFile = flyoutFile;
        }

        @SerializedName("flyout_type")
        private String flyoutType;
        @SerializedName("flyout_name")
        private String flyoutName;
        @SerializedName("description")
        private String description;
        @SerializedName("flyout_file")
        private String flyoutFile;
        /**
         * Marked transient, so Gson neither writes nor reads it; only the flyout_file string
         * reaches the request body.
         */
        private transient Bitmap imageBitmap;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFlyoutType() {
            return flyoutType;
        }

        public void setFlyoutType(String flyoutType) {
            this.flyoutType = flyoutType;
        }

        public String getFlyoutName() {
            return flyoutName;
        }

        public void setFlyoutName(String flyoutName) {
            this.flyoutName = flyoutName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
        }
    }

}
