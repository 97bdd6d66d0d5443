/*
 * Groups a location id and an app version with their Feature list.
 */
package app.featureflag

import toggle.data.Feature

data class FeaturesForLocation(val locationId: Long, val appVersion: String, val features: List<Feature>)
