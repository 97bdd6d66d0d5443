/*
 * Turns a server DrunkDrivingEvent into an optional URL. DrunkDrivingInteractor passes it to map,
 * and the URL decides whether a web view check is shown.
 */
package map.panel.ui.vehicle.domain

import app.functional.Function
import cow.communication.events.fromServer.DrunkDrivingEvent
import rx.model.Optional
import rx.model.toOptional

internal class DrunkDrivingUrlMapper : Function<DrunkDrivingEvent, Optional<String>> {
    private fun mapToOptionalUrl(it: DrunkDrivingEvent) = it.drunkDriverUrl.toOptional()

    override fun apply(o: DrunkDrivingEvent): Optional<String> = mapToOptionalUrl(o)
}
