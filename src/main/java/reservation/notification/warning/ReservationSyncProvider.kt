/*
 * Dagger-style factory that builds a ReservationNotificationManager and wraps each of its five
 * providers in a Lazy, so nothing is resolved when get() runs. The manager resolves each
 * dependency only when it first uses it.
 */
package reservation.notification.warning

import app.config.ConnectionSnapshot
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import notification.NotificationPayloadStorage
import reservation.vehicles.data.ReservedVehicleProvider
import userLocation.UserLocationStreams

class ReservationSyncProvider(
  private val foregroundStateProvider: Provider<ConnectionSnapshot>,
  private val reservedVehicleProvider: Provider<ReservedVehicleProvider>,
  private val reservationNotificationRepository: Provider<NotificationPayloadStorage>,
  private val userLocationProvider: Provider<UserLocationStreams>,
  private val scheduler: Provider<Scheduler>,
) : Factory<ReservationNotificationManager> {
  /**
   * Every call yields a new manager with fresh Lazy wrappers; each wrapper calls its provider at
   * most once and then keeps that result.
   */
  override fun get(): ReservationNotificationManager {
    return createLazy(
      DoubleCheck.lazy(foregroundStateProvider),
      DoubleCheck.lazy(reservedVehicleProvider),
      DoubleCheck.lazy(reservationNotificationRepository),
      DoubleCheck.lazy(userLocationProvider),
      DoubleCheck.lazy(scheduler),
    )
  }

  companion object {
    @JvmStatic
    fun create(
      foregroundStateProvider: Provider<ConnectionSnapshot>,
      reservedVehicleProvider: Provider<ReservedVehicleProvider>,
      reservationNotificationRepository: Provider<NotificationPayloadStorage>,
      userLocationProvider: Provider<UserLocationStreams>,
      scheduler: Provider<Scheduler>,
    ): ReservationSyncProvider {
      // Only stores the providers; none of them is called here.
      return ReservationSyncProvider(
          foregroundStateProvider,
          reservedVehicleProvider,
          reservationNotificationRepository,
          userLocationProvider,
          scheduler,
      )
    }

    /**
     * Passes the Lazy handles through unchanged, so the manager alone decides when each dependency
     * is first resolved.
     */
    fun createLazy(
      foregroundStateProvider: Lazy<ConnectionSnapshot>,
      reservedVehicleProvider: Lazy<ReservedVehicleProvider>,
      reservationNotificationRepository: Lazy<NotificationPayloadStorage>,
      userLocationProvider: Lazy<UserLocationStreams>,
      scheduler: Lazy<Scheduler>,
    ): ReservationNotificationManager {
      return ReservationNotificationManager(
          foregroundStateProvider,
          reservedVehicleProvider,
          reservationNotificationRepository,
          userLocationProvider,
          scheduler,
      )
    }
  }
}
