/*
 * Stand-in for com.seatgeek.placesautocomplete.model.AddressComponent (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Filled by Gson from the backend
 * stand-in's JSON (see PlacesApi).
 */
package com.seatgeek.placesautocomplete.model;

import java.util.List;

/**
 * {"long_name":..,"short_name":..,"types":[..]}
 */
public class AddressComponent {

    public String long_name;

    public String short_name;

    public List<AddressComponentType> types;
}
