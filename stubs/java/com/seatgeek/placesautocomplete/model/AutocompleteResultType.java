/*
 * Stand-in for com.seatgeek.placesautocomplete.model.AutocompleteResultType (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry).
 */
package com.seatgeek.placesautocomplete.model;

/**
 * Kind of places to suggest, sent as the "types" parameter of the autocomplete look-up.
 */
public enum AutocompleteResultType {

    GEOCODE("geocode"),
    ADDRESS("address"),
    ESTABLISHMENT("establishment");

    private final String mQueryParam;

    AutocompleteResultType(String queryParam) {
        mQueryParam = queryParam;
    }

    public String getQueryParam() {
        return mQueryParam;
    }
}
