package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The complaints flattened into rows for the list: a row holds either a date (a day header) or
 * one message.
 */
public class ReportingNotification {

    private ArrayList<DataBean> data;

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String date;
        private ReportingMessageBean messages;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public ReportingMessageBean getMessages() {
            return messages;
        }

        public void setMessages(ReportingMessageBean messages) {
            this.messages = messages;
        }
    }
}
