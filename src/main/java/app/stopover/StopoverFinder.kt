/*
 * Turns a vehicle info event into a Maybe of its first STOPOVER how-to entry. StopoverRepository
 * uses it as a flatMap function.
 */
package app.stopover

import appconfig.HowToType
import communication.model.VehicleInfoUpdatedEvent
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Maybes
import rx.extensions.toMaybe
import vehicle.HowTo

internal object StopoverFinder :
  Function<VehicleInfoUpdatedEvent, MaybeSource<out HowTo>> {

  override fun apply(event: VehicleInfoUpdatedEvent): MaybeSource<out HowTo> {
    // Only the first matching entry is kept, and any later stopover entries are ignored. The value
    // is null when no entry has the STOPOVER type.
    val stopover =
      event.buildSeries.howTo.firstOrNull { it.type == HowToType.STOPOVER }

    return Maybes.toMaybe(stopover)
  }
}
