/*
 * Records the user appearing at a location: the location id becomes the label and the coordinates
 * go into params as lat and lon, after caller params are checked for those two reserved keys.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class AppearedInLocationEvent extends Event {

    public AppearedInLocationEvent(String locationId, double lat, double lng) {
        this(locationId, lat, lng, null);
    }

    public AppearedInLocationEvent(String locationId, double lat, double lng, TrackerParams params) {
        super("custom", "client.location", locationId, params);
        for (Params p : Params.values()) {
            if (this.params.containsKey(p.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + p.toString() + " is reserved for this type of event. Please choose different key name.");
            }
        }
        this.params.put(Params.LAT.getKeyName(), lat);
        // The lng argument is stored under the key "lon", so a point at 52.2, 21.0 yields lat=52.2
        // and lon=21.0, both boxed to Double.
        this.params.put(Params.LON.getKeyName(), lng);
    }

    public enum Params {
        LAT("lat"),
        LON("lon");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

}
