/*
 * Stand-in for com.seatgeek.placesautocomplete.model.AutocompleteResultType (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry).
 */
package com.seatgeek.placesautocomplete.model;

/**
 * Kind of places to suggest. Only named in the adapter's constructor; the app never picks one.
 */
public enum AutocompleteResultType {
}
