/*
 * Stand-in for com.seatgeek.placesautocomplete.model.PlaceLocation (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Filled by Gson from the backend
 * stand-in's JSON (see PlacesApi).
 */
package com.seatgeek.placesautocomplete.model;

/**
 * {"lat":..,"lng":..}
 */
public class PlaceLocation {

    public double lat;

    public double lng;
}
