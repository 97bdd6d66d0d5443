/*
 * Has the same fields as FeaturesForLocation, but is a distinct type that WhiteListStore persists.
 */
package app.featureflag

import toggle.data.Feature

data class WhiteListForLocation(val locationId: Long, val appVersion: String, val features: List<Feature>)
