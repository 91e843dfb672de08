/*
 * Stand-in for com.seatgeek.placesautocomplete.model.Geometry (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Filled by Gson from the backend
 * stand-in's JSON (see PlacesApi).
 */
package com.seatgeek.placesautocomplete.model;

/**
 * {"location":{"lat":..,"lng":..}}
 */
public class Geometry {

    public PlaceLocation location;
}
