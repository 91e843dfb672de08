/*
 * Stand-in for com.seatgeek.placesautocomplete.model.Place (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Filled by Gson from the backend
 * stand-in's JSON (see PlacesApi).
 */
package com.seatgeek.placesautocomplete.model;

/**
 * One suggestion: {"place_id":..., "description":...}.
 */
public class Place {

    public String place_id;

    public String description;
}
