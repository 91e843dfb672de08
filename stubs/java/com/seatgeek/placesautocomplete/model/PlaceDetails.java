/*
 * Stand-in for com.seatgeek.placesautocomplete.model.PlaceDetails (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Filled by Gson from the backend
 * stand-in's JSON (see PlacesApi).
 */
package com.seatgeek.placesautocomplete.model;

import java.util.List;

/**
 * Details of a place, the "result" of the details look-up. The app also stores it as JSON (the
 * "full location" sent along with an institute search), so it keeps the fields of a geocoding
 * result: place_id, name, formatted_address, address_components, geometry.
 */
public class PlaceDetails {

    public String place_id;

    public String name;

    public String formatted_address;

    public List<AddressComponent> address_components;

    public Geometry geometry;

    @Override
    public String toString() {
        return "PlaceDetails{place_id=" + place_id + ", formatted_address=" + formatted_address + "}";
    }
}
