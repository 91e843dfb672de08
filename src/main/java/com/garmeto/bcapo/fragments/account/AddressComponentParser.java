/*
 * Copies the city, state and postal code from a place-details result into the package-private
 * address fields of a profile fragment. A component can carry several types, so each type of each
 * component is checked. When several components match the same type, the last one in the list
 * wins.
 */
package com.garmeto.bcapo.fragments.account;

import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class AddressComponentParser {

    final CreateBcapoProfileFragment fragment;

    AddressComponentParser(CreateBcapoProfileFragment fragment) {
        this.fragment = fragment;
    }

    void applyAddress(PlaceDetails details) {
        for (AddressComponent component : details.address_components) {
            for (AddressComponentType type : component.types) {
                switch (type) {
                    case LOCALITY:
                        fragment.mCityName = component.long_name;
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        // The state takes the component's short name, while the city and the
                        // pincode take the long name.
                        fragment.mStateName = component.short_name;
                        break;
                    case POSTAL_CODE:
                        fragment.mPincode = component.long_name;
                        break;
                }
            }
        }
    }

}
