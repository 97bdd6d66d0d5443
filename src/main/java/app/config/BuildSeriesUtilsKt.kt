/*
 * Extension helpers that read BuildSeriesSource's current snapshot synchronously.
 */
package app.config

import appconfig.AllBuildSeries
import vehicle.BuildSeries

fun BuildSeriesSource.getBuildSeriesList(): List<vehicle.BuildSeries> {
    // A null snapshot gives an empty list, never null.
    return getCurrentSeries()?.list.orEmpty()
}

fun BuildSeriesSource.requireBuildSeries(): AllBuildSeries {
    // Throws IllegalStateException via error() when getCurrentSeries() returns null.
    return getCurrentSeries() ?: error("not loaded or unloaded")
}
