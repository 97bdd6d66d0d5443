/*
 * Holds one overlay snapshot; data-class equality lets repeated identical snapshots be dropped
 * downstream.
 */
package app.navigation.overlay

import toggle.data.Feature

data class NavigationOverlayViewState(
    val zoomedIn: Boolean,
    val inHw42Rental: Boolean,
    val filtersSelected: Boolean,
    val toggles: Set<Feature>
)
