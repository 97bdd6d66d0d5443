/*
 * Answers availability with the monitor's inGarraRioFlow Boolean stream, returned directly without
 * any mapping or filtering.
 */
package trip

import io.reactivex.rxjava3.core.Observable
import app.vehicle.AvailabilitySource

class RentalStartFlagSourceImpl(
  private val garraRioFlowMonitor: GarraRioFlowMonitor
) : AvailabilitySource {
  override fun isAvailable(): Observable<Boolean> {
    return garraRioFlowMonitor.inGarraRioFlow
  }
}
