/*
 * Wraps the result list of one geocoding reply and keeps only a read-only view, so callers cannot
 * add or remove entries.
 */
package com.prironia.communication.api.geocode;

import java.util.Collections;
import java.util.List;

public class GeoCodeApi$ResultData {

        public final List<GeoCodeApi$Result> results;

        public GeoCodeApi$ResultData(List<GeoCodeApi$Result> results) {
            this.results = Collections.unmodifiableList(results);
        }
    }
