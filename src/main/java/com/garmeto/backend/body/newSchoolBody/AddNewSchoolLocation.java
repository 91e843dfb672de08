package com.garmeto.backend.body.newSchoolBody;

import java.util.List;

/**
 * Body of the institute search (search_key) and of adding a new institute (name). Both carry the
 * picked location as a geocoder-style full_location: a results list and a status.
 */
public class AddNewSchoolLocation {

    private String name;
    private String search_key;
    private FullLocationBean full_location;

    public void setName(String name) {
        this.name = name;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setFull_location(FullLocationBean full_location) {
        this.full_location = full_location;
    }

    public static class FullLocationBean {
        private List<ResultsBean> results;
        private String status;

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
