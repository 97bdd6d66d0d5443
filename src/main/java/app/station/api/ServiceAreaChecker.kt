/*
 * Answers asynchronously, as a single Boolean, whether a location lies in the service area.
 */
package app.station.api

import io.reactivex.rxjava3.core.Single
import model.Location

interface ServiceAreaChecker {
	fun isInServiceArea(location: Location): Single<Boolean>
}
