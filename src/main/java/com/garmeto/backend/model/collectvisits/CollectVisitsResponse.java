package com.garmeto.backend.model.collectvisits;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An institute's collect-visits: the visit plans on offer and the number of profile visits.
 */
public class CollectVisitsResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("profile_visits")
        private Integer profileVisits;
        private List<Datum> data;

        public Integer getProfileVisits() {
            return profileVisits;
        }

        public List<Datum> getData() {
            return data;
        }
    }
}
