// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a place of the
// cognitive-location tables: a square around a centre, and when it was last reported.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

import java.util.Date;

@Database.Table(name = "place")
public class Place {
    @Database.Column(name = "id", id = true, primaryKey = true, notNull = true)
    private String id;
    @Database.Column(name = "center_lat")
    private float centerLatitude;
    @Database.Column(name = "center_lng")
    private float centerLongitude;
    @Database.Column(name = "min_lat")
    private float minLatitude;
    @Database.Column(name = "min_lng")
    private float minLongitude;
    @Database.Column(name = "max_lat")
    private float maxLatitude;
    @Database.Column(name = "max_lng")
    private float maxLongitude;
    @Database.Column(name = "last_updated")
    private long lastUpdated;

    Place() {
    }

    public Place(String id, float centerLatitude, float centerLongitude, float minLatitude, float minLongitude,
                 float maxLatitude, float maxLongitude, Date lastUpdated) {
        this.id = id;
        this.centerLatitude = centerLatitude;
        this.centerLongitude = centerLongitude;
        this.minLatitude = minLatitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.maxLongitude = maxLongitude;
        this.lastUpdated = lastUpdated.getTime();
    }

    public String getId() {
        return id;
    }

    public float getCenterLatitude() {
        return centerLatitude;
    }

    public float getCenterLongitude() {
        return centerLongitude;
    }

    public float getMinLatitude() {
        return minLatitude;
    }

    public float getMinLongitude() {
        return minLongitude;
    }

    public float getMaxLatitude() {
        return maxLatitude;
    }

    public float getMaxLongitude() {
        return maxLongitude;
    }

    public Date getLastUpdated() {
        return new Date(lastUpdated);
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated.getTime();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Place && id.equals(((Place) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Place{" + id + "}";
    }
}
