/*
 * Maps a zone-list JSON response for Gson: a top-level "Zones" array whose entries become Zone
 * objects holding the update text, zone name and zone code, all as strings. Fields the JSON leaves
 * out stay null, and the setters let callers build or change the model by hand.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneModel {

    @SerializedName("Zones")
    @Expose
    private List<Zone> zones = null;

    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    /**
     * Zone is a non-static inner class, so code that creates one with new needs an enclosing
     * ZoneModel instance.
     */
    public class Zone {

        @SerializedName("Updated")
        @Expose
        private String updated;
        @SerializedName("Zone")
        @Expose
        private String zone;
        @SerializedName("ZoneCode")
        @Expose
        private String zoneCode;

        public String getUpdated() {
            return updated;
        }

        public String getZone() {
            return zone;
        }

        public String getZoneCode() {
            return zoneCode;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public void setZoneCode(String zoneCode) {
            this.zoneCode = zoneCode;
        }

    }
}
