/*
 * Exposes the connectivity monitor's connection-state stream as a TripProvider, returning the same
 * Observable unchanged.
 */
package trip

import io.reactivex.rxjava3.core.Observable
import app.vehicle.TripProvider

class CowStateSourceImpl(
  private val rentalConnectivityMonitor: RentalConnectivityMonitor
) : TripProvider {
  override fun observe(): Observable<ConnectionState> {
    return rentalConnectivityMonitor.connectionStates
  }
}
