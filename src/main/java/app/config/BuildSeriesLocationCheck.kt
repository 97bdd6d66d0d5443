/*
 * Answers as a Single<Boolean> whether a BuildSeries is available at a location alias.
 */
package app.config

import io.reactivex.rxjava3.core.Single
import vehicle.BuildSeries

interface BuildSeriesLocationCheck {
    fun isAvailableAt(buildSeries: BuildSeries, locationAlias: String): Single<Boolean>
}
