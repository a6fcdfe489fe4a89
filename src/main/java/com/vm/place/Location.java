/*
 * Describes a point by latitude and longitude, stored as BigDecimal, with an optional name,
 * region, country, zone ID and UTC offset that only toString uses. equals and hashCode look only
 * at the coordinates and the resolved flag, so two locations at the same point are equal whatever
 * their labels or offsets.
 */
package com.vm.place;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stores information about a place, particularly latitude and longitude. Can
 * also support address information.
 */
public final class Location implements Serializable {

    private String region;
    private String country;
    private String name;
    private String timeZoneId;

    private BigDecimal latitude;
    private BigDecimal longitude;
    private boolean resolved = false;

    private int cachedOffset = -1;
    private int utcOffset = 0;
    /**
     * Lets a real offset of zero be told apart from an offset that was never set; toString relies
     * on this.
     */
    private boolean hasOffset = false;

    /**
     * Creates a new location for nil island.
     */
    public Location() {
        // nil island
        this(0.0, 0.0);
    }

    /**
     * Creates a new location from the given latitude and longitude.
     *
     * @param latitude  latitude
     * @param longitude longitude
     */
    public Location(double latitude, double longitude) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 is stored as 0.1 rather than its
        // full binary expansion, and equal doubles always give equal BigDecimals.
        this.latitude = BigDecimal.valueOf(latitude);
        this.longitude = BigDecimal.valueOf(longitude);
        this.resolved = true;
        this.name = null;
        this.region = null;
        this.country = null;
    }

    /**
     * Returns latitude.
     *
     * @return latitude
     */
    public final double getLatitude() {
        return this.latitude.doubleValue();
    }

    /**
     * Marks the offset as present and returns this so calls can be chained.
     */
    public final Location setUtcOffset(int offset) {
        this.utcOffset = offset;
        this.hasOffset = true;
        return this;
    }

    /**
     * Returns longitude.
     *
     * @return longitude
     */
    public final double getLongitude() {
        return this.longitude.doubleValue();
    }

    public final int getUtcOffset() {
        return this.utcOffset;
    }

    public final boolean hasUtcOffset() {
        return this.hasOffset;
    }

    /*
     * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        Location other = (Location) o;
        // Labels, zone and offset are not compared. hashCode uses the same three fields, so equal
        // locations hash alike.
        if (this.resolved != other.resolved) {
            return false;
        }
        if (this.latitude == null) {
            if (other.latitude != null) {
                return false;
            }
        }
        else if (!this.latitude.equals(other.latitude)) {
            return false;
        }
        if (this.longitude == null) {
            if (other.longitude != null) {
                return false;
            }
        }
        else if (!this.longitude.equals(other.longitude)) {
            return false;
        }
        return true;
    }

	/*
     * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (this.resolved ? 1231 : 1237);
        result = prime * result
                + ((this.latitude == null) ? 0 : this.latitude.hashCode());
        result = prime * result
                + ((this.longitude == null) ? 0 : this.longitude.hashCode());
        return result;
    }

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
    @Override
    public final String toString() {
        StringBuilder buffy = new StringBuilder();

        // Example: name "Paris", region "Paris", country "FR" at 48.85,2.35 with zone
        // "Europe/Paris" prints Paris, FR (48.85,2.35), tz:Europe/Paris. The region is dropped
        // because it repeats the name.
        buffy.append((this.name != null) ? this.name : "(unknown)");
        if (this.region != null && !this.region.equals(this.name)) {
            buffy.append(", ").append(this.region);
        }
        if (this.country != null) {
            buffy.append(", ").append(this.country);
        }
        buffy.append(" (").append(this.latitude).append(",")
                .append(this.longitude).append(")");
        // A zone ID takes precedence over a numeric offset. With neither, no tz part is added.
        if (this.timeZoneId != null) {
            buffy.append(", tz:" + this.timeZoneId);
        }
        else if (this.hasOffset) {
            buffy.append(", tz:" + this.utcOffset);
        }
        return buffy.toString();
    }

}
