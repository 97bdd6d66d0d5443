// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the results of the
// operations, by place and operation name.
package com.ibm.mce.sdk.location.cognitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PlaceOperationsResult {
    private final Map<String, Map<String, Double>> results = new LinkedHashMap<>();

    public void reportOperationResult(String placeId, String operationName, double value) {
        Map<String, Double> placeResults = results.get(placeId);
        if (placeResults == null) {
            placeResults = new LinkedHashMap<>();
            results.put(placeId, placeResults);
        }
        placeResults.put(operationName, value);
    }

    public Set<String> getPlaceIds() {
        return results.keySet();
    }

    public Map<String, Double> getPlaceOperationsResults(String placeId) {
        return results.get(placeId);
    }
}
