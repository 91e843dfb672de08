/*
 * Stand-in for com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry).
 */
package com.seatgeek.placesautocomplete.history;

/**
 * Places picked earlier. Only named in the adapter's constructor; the app never supplies one.
 */
public interface AutocompleteHistoryManager {
}
