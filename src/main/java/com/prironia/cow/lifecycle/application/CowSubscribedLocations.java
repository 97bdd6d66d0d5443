/*
 * Holds a list of locations that update replaces as a whole and clear empties; get hands out a
 * read-only view.
 */
package com.prironia.cow.lifecycle.application;

import com.prironia.model.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CowSubscribedLocations {

    private final List<Location> subscribedLocations = new ArrayList<>();

    /**
     * The list is cleared before addAll, so update(null) leaves it empty and then throws
     * NullPointerException.
     */
    public void update(List<Location> locations) {
        subscribedLocations.clear();
        subscribedLocations.addAll(locations);
    }

    public List<Location> get() {
        // The view is live, so later update or clear calls show through it.
        return Collections.unmodifiableList(subscribedLocations);
    }

    public void clear() {
        subscribedLocations.clear();
    }
}
