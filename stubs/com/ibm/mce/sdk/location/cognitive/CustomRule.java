// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a rule of a custom
// location: the least result of one operation that its place must reach.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

@Database.Table(name = "custom_rule")
public class CustomRule {
    @Database.Column(name = "location", id = true, primaryKey = true, notNull = true)
    private String location;
    @Database.Column(name = "operation", id = true, primaryKey = true, notNull = true)
    private String operation;
    @Database.Column(name = "min_value")
    private double minValue;

    CustomRule() {
    }

    public CustomRule(String location, String operation, double minValue) {
        this.location = location;
        this.operation = operation;
        this.minValue = minValue;
    }

    /** Whether the results of a place meet this rule. */
    boolean isMetBy(java.util.Map<String, Double> placeResults) {
        Double value = placeResults.get(operation);
        return value != null && value >= minValue;
    }

    double valueIn(java.util.Map<String, Double> placeResults) {
        return placeResults.get(operation);
    }
}
