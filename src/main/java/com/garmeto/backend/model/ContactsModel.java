package com.garmeto.backend.model;

/**
 * Phone contacts read from the device for the invite screen.
 */
public class ContactsModel {

    /**
     * One phone contact, with the selection flag of the invite list.
     */
    public static class ContactDetailsBean {

        private String name;
        private String mobile;
        /**
         * Photo uri of the contact, or null.
         */
        private String url;
        private boolean selected;

        public ContactDetailsBean(String name, String mobile, String url) {
            this.name = name;
            this.mobile = mobile;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
