/*
 * Builds MapPendingVehicleSource from Providers. get() resolves the account source and scheduler
 * at once and wraps the other four Providers in DoubleCheck.lazy, so each of those is resolved
 * only on its first Lazy.get() and then cached. create() only stores the Providers, and
 * createSource() passes ready arguments to the constructor.
 */
package map.selection

import dagger.internal.Factory
import app.privilor.DriverStateObserver as DriverStateRepository
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import vehicle2.NearestVehicleDataSource as NearestVehicleProvider
import reservation.vehicles.data.ReservedVehicleProvider
import app.config.AccountNotificationSource

/**
 * Holds Providers rather than instances, so nothing is resolved until get() runs.
 */
public class MapPendingVehicleSourceFactory(
    private val accountNotificationsProvider: Provider<AccountNotificationSource>,
    private val nearestVehicleProvider: Provider<NearestVehicleProvider>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val reservedVehicleProvider: Provider<ReservedVehicleProvider>,
    private val cowDriverStateRepository: Provider<DriverStateRepository>,
    private val scheduler: Provider<Scheduler>,
) : Factory<MapPendingVehicleSource> {
  /**
   * Each call makes new Lazy wrappers, so their caching is per created source, not shared between
   * sources.
   */
  public override fun get(): MapPendingVehicleSource = MapPendingVehicleSourceFactory.Companion.createSource(
                                                          accountNotificationsProvider.get(),
                                                          dagger.internal.DoubleCheck.lazy(nearestVehicleProvider),
                                                           dagger.internal.DoubleCheck.lazy(focusChangeInteractor),
                                                           dagger.internal.DoubleCheck.lazy(reservedVehicleProvider),
                                                           dagger.internal.DoubleCheck.lazy(cowDriverStateRepository),
                                                          scheduler.get())

  public companion object {
    // JvmStatic lets Java callers use create without going through Companion.
    @JvmStatic
    public fun create(accountNotificationsProvider: Provider<AccountNotificationSource>,
        nearestVehicleProvider: Provider<NearestVehicleProvider>,
        focusChangeInteractor: Provider<FocusChangeInteractor>,
        reservedVehicleProvider: Provider<ReservedVehicleProvider>,
        cowDriverStateRepository: Provider<DriverStateRepository>,
        scheduler: Provider<Scheduler>): MapPendingVehicleSourceFactory =
        MapPendingVehicleSourceFactory(
    accountNotificationsProvider,
    nearestVehicleProvider,
    focusChangeInteractor,
    reservedVehicleProvider,
    cowDriverStateRepository,
    scheduler,
        )

    // Argument order matches the MapPendingVehicleSource constructor one to one; get() calls this
    // after wrapping the four Lazy dependencies.
    public fun createSource(accountNotificationsProvider: AccountNotificationSource,
        nearestVehicleProvider: dagger.Lazy<NearestVehicleProvider>,
        focusChangeInteractor: dagger.Lazy<FocusChangeInteractor>,
        reservedVehicleProvider: dagger.Lazy<ReservedVehicleProvider>,
        cowDriverStateRepository: dagger.Lazy<DriverStateRepository>,
        scheduler: Scheduler): MapPendingVehicleSource = MapPendingVehicleSource(
    accountNotificationsProvider,
    nearestVehicleProvider,
    focusChangeInteractor,
    reservedVehicleProvider,
    cowDriverStateRepository,
    scheduler,
        )
  }
}
