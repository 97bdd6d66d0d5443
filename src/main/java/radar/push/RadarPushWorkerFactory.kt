/*
 * Builds RadarPushWorker instances from injected providers, resolving those providers only when a
 * worker is requested rather than when the factory itself is built. createWorker turns each
 * provider into either a fetched instance or a lazy handle, then hands them to
 * createRadarPushWorker, which calls the worker constructor with the same arguments in the same
 * order. The companion create method is the entry point for building the factory.
 */
package radar.push

import android.content.Context
import android_base.AppIdentifiers
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import app.config.NotificationRouter
import dagger.internal.DoubleCheck
import foreground.ForegroundStateProvider
import javax.inject.Provider
import map.selection.VehicleLocationStore
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import kotlin.Lazy

/**
 * Holds providers rather than instances, so constructing the factory does not create any of the
 * worker's dependencies.
 */
class RadarPushWorkerFactory(
  private val radarNotificationProvider: Provider<RadarNotificationBuilder>,
  private val notificationUtil: Provider<NotificationRouter>,
  private val pendingRadarMessageRepository: Provider<PendingRadarMessage>,
  private val moshi: Provider<Lazy<Moshi>>,
  private val appIdentifiers: Provider<AppIdentifiers>,
  private val refreshServerRadarsActionCreator: Provider<RefreshRadarsActionCreator>,
  private val foregroundStateProvider: Provider<ForegroundStateProvider>,
  private val pendingVehicleRepository: Provider<VehicleLocationStore>,
) {
  /**
   * Each call wraps three providers in fresh DoubleCheck lazies, so each worker fetches those at
   * most once, on first use, and their cached values are not shared between workers; the other
   * five providers are read immediately through get().
   */
  fun createWorker(context: Context, workerParameters: WorkerParameters): RadarPushWorker = createRadarPushWorker(
    context,
    workerParameters,
    DoubleCheck.lazy(radarNotificationProvider),
    DoubleCheck.lazy(notificationUtil),
    DoubleCheck.lazy(pendingRadarMessageRepository),
    moshi.get(),
    appIdentifiers.get(),
    refreshServerRadarsActionCreator.get(),
    foregroundStateProvider.get(),
    pendingVehicleRepository.get(),
  )

  companion object {
    @JvmStatic
    fun create(
      radarNotificationProvider: Provider<RadarNotificationBuilder>,
      notificationUtil: Provider<NotificationRouter>,
      pendingRadarMessageRepository: Provider<PendingRadarMessage>,
      moshi: Provider<Lazy<Moshi>>,
      appIdentifiers: Provider<AppIdentifiers>,
      refreshServerRadarsActionCreator: Provider<RefreshRadarsActionCreator>,
      foregroundStateProvider: Provider<ForegroundStateProvider>,
      pendingVehicleRepository: Provider<VehicleLocationStore>,
    ): RadarPushWorkerFactory = RadarPushWorkerFactory(
      radarNotificationProvider,
      notificationUtil,
      pendingRadarMessageRepository,
      moshi,
      appIdentifiers,
      refreshServerRadarsActionCreator,
      foregroundStateProvider,
      pendingVehicleRepository,
    )

    // Passes arguments positionally to the RadarPushWorker constructor; the Moshi handle is a
    // kotlin Lazy rather than a dagger one and is passed on without being resolved here.
    fun createRadarPushWorker(
      context: Context,
      workerParameters: WorkerParameters,
      radarNotificationProvider: dagger.Lazy<RadarNotificationBuilder>,
      notificationUtil: dagger.Lazy<NotificationRouter>,
      pendingRadarMessageRepository: dagger.Lazy<PendingRadarMessage>,
      moshi: Lazy<Moshi>,
      appIdentifiers: AppIdentifiers,
      refreshServerRadarsActionCreator: RefreshRadarsActionCreator,
      foregroundStateProvider: ForegroundStateProvider,
      pendingVehicleRepository: VehicleLocationStore,
    ): RadarPushWorker = RadarPushWorker(
      context,
      workerParameters,
      radarNotificationProvider,
      notificationUtil,
      pendingRadarMessageRepository,
      moshi,
      appIdentifiers,
      refreshServerRadarsActionCreator,
      foregroundStateProvider,
      pendingVehicleRepository,
    )
  }
}
