/*
 * Copies the city, the state and the postal code out of a place-details result into fields of the
 * NotifyAllSchoolActivity that owns the parser.
 */
package com.garmeto.bcapo.activities;

import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class AddressComponentParser {
	final NotifyAllSchoolActivity activity;

	AddressComponentParser(NotifyAllSchoolActivity activity){
		this.activity = activity;
	}

	void parse(PlaceDetails details){
		for (AddressComponent component : details.address_components) {

			for(AddressComponentType type : component.types){
				// Each type of a component is checked, so one component can fill several fields. A
				// later component of the same type overwrites an earlier value. The state takes
				// the short name, while the city and the postal code take the long name.
				switch (type){
					case LOCALITY:
						activity.mCityName = component.long_name;
						break;
					case ADMINISTRATIVE_AREA_LEVEL_1:
						activity.mStateName = component.short_name;
						break;
					case POSTAL_CODE:
						activity.mPincode = component.long_name;
						break;
					default:
						break;
				}
			}
		}
	}
}
