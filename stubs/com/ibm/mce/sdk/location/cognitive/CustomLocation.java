// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a location that the
// app names (such as home), matched to the place whose operation results meet all its rules,
// with the highest sum of those results.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Database.Table(name = "custom_location")
public class CustomLocation {
    @Database.Column(name = "name", id = true, primaryKey = true, notNull = true)
    private String name;
    @Database.Column(name = "place_id")
    private String placeId;
    @Database.Column(name = "active")
    private boolean active;

    private List<CustomRule> rules = new ArrayList<>();
    private String bestPlaceId;
    private double bestScore;
    private Place place;

    CustomLocation() {
    }

    public CustomLocation(String name) {
        this.name = name;
    }

    void setRules(List<CustomRule> rules) {
        this.rules = rules;
    }

    /** Scores a place by its operation results; a place that misses a rule is not a candidate. */
    public void updatePlaceScore(String placeId, Map<String, Double> placeResults) {
        if (rules.isEmpty()) {
            return;
        }
        double score = 0;
        for (CustomRule rule : rules) {
            if (!rule.isMetBy(placeResults)) {
                return;
            }
            score += rule.valueIn(placeResults);
        }
        if (bestPlaceId == null || score > bestScore) {
            bestPlaceId = placeId;
            bestScore = score;
        }
    }

    /** Takes the best scored place; true when that is another place than before. */
    public boolean finishUpdate() {
        boolean changed = bestPlaceId != null && !bestPlaceId.equals(placeId);
        if (changed) {
            placeId = bestPlaceId;
            active = true;
        }
        bestPlaceId = null;
        return changed;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public boolean isActive() {
        return active;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    @Override
    public String toString() {
        return "CustomLocation{" + name + " at " + placeId + "}";
    }
}
