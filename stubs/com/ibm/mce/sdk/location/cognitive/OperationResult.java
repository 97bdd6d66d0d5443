// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a row of an
// operation's query: a place and its value.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

public class OperationResult {
    @Database.Column(name = "place_id")
    private String placeId;
    @Database.Column(name = "value")
    private double value;

    public String getPlaceId() {
        return placeId;
    }

    public Number getValue() {
        return value;
    }

    @Override
    public String toString() {
        return placeId + "=" + value;
    }
}
