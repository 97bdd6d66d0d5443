// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a stay at a place:
// its arrival, and its departure or, while it lasts, its duration so far.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

import java.util.Date;

@Database.Table(name = "visit")
public class Visit {
    static final float HOUR_MILLIS = 3_600_000f;

    @Database.Column(name = "place_id", id = true, primaryKey = true, notNull = true)
    private String placeId;
    @Database.Column(name = "arrival_date", id = true, primaryKey = true, notNull = true)
    private long arrivalDate;
    @Database.Column(name = "departure_date")
    private Long departureDate;
    @Database.Column(name = "hours")
    private float durationInHours;

    Visit() {
    }

    public Visit(String placeId, Date arrivalDate) {
        this.placeId = placeId;
        this.arrivalDate = arrivalDate.getTime();
    }

    public String getPlaceId() {
        return placeId;
    }

    public Date getArrivalDate() {
        return new Date(arrivalDate);
    }

    public Date getDepartureDate() {
        return departureDate == null ? null : new Date(departureDate);
    }

    /** Ends the visit; its duration reaches to the departure. */
    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate.getTime();
        updateDuration(this.departureDate);
    }

    public float getDurationInHours() {
        return durationInHours;
    }

    public void setDurationInHours(float durationInHours) {
        this.durationInHours = durationInHours;
    }

    public void updateDuration(long untilMillis) {
        durationInHours = (untilMillis - arrivalDate) / HOUR_MILLIS;
    }

    @Override
    public String toString() {
        return "Visit{" + placeId + " at " + arrivalDate + ", " + durationInHours + " h}";
    }
}
