/*
 * Stand-in for com.seatgeek.placesautocomplete.model.AddressComponentType (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Filled by Gson from the backend
 * stand-in's JSON (see PlacesApi).
 */
package com.seatgeek.placesautocomplete.model;

import com.google.gson.annotations.SerializedName;

/**
 * The address component types the app reads, with their JSON names.
 */
public enum AddressComponentType {

    @SerializedName("locality")
    LOCALITY,

    @SerializedName("administrative_area_level_1")
    ADMINISTRATIVE_AREA_LEVEL_1,

    @SerializedName("postal_code")
    POSTAL_CODE
}
