/*
 * Holds complaints as a list of days, each with a date text and its ReportingMessageBean entries.
 * Both data and each day's messages may be null, so check both levels before iterating.
 */
package com.garmeto.backend.model;

import java.util.List;

/**
 * Complaints sent to the institute (complaints/notifications), grouped by day.
 */
public class ParseReportings extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private List<ReportingMessageBean> messages;

        public String getDate() {
            return date;
        }

        public List<ReportingMessageBean> getMessages() {
            return messages;
        }
    }
}
