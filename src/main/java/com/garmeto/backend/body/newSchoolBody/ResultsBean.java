package com.garmeto.backend.body.newSchoolBody;

import java.util.List;

/**
 * One place result as stored by the location picker (the place details JSON kept in UserPref):
 * its address parts, formatted address, coordinates and place id.
 */
public class ResultsBean {

    private List<AddressComponentsBean> address_components;
    private String formatted_address;
    private String name;
    private String place_id;
    private GeometryBean geometry;

    public List<AddressComponentsBean> getAddress_components() {
        return address_components;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public String getName() {
        return name;
    }

    public String getPlace_id() {
        return place_id;
    }

    public GeometryBean getGeometry() {
        return geometry;
    }

    public static class AddressComponentsBean {
        private String long_name;
        private String short_name;
        private List<String> types;

        public String getLong_name() {
            return long_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    public static class GeometryBean {
        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
