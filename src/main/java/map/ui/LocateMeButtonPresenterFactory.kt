/*
 * Creates LocateMeButtonPresenter instances for dependency injection. The factory keeps one
 * provider per presenter dependency. Each get call resolves every provider again and hands the
 * values to createPresenter, which calls the presenter constructor. create is the static entry
 * point that builds the factory. The computation and main schedulers share the Scheduler type, so
 * only their position or parameter name tells them apart.
 */
package map.ui

import ui.contracts.MapStateSource
import app.config.AnalyticsTracker
import dagger.internal.Factory
import app.location.source.GpsController
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import map2.CameraAction
import userLocation.UserLocationStreams

class LocateMeButtonPresenterFactory(
  private val analytics: Provider<AnalyticsTracker>,
  private val cameraView: Provider<CameraAction>,
  private val mapViewPortModel: Provider<MapStateSource>,
  private val userLocationProvider: Provider<UserLocationStreams>,
  private val computationThread: Provider<Scheduler>,
  private val mainThread: Provider<Scheduler>,
  private val userLocationAccess: Provider<GpsController>
) : Factory<LocateMeButton.LocateMeButtonPresenter> {

  override fun get(): LocateMeButton.LocateMeButtonPresenter {
    // Named arguments stop the two Scheduler values from being swapped here.
    return createPresenter(
        analytics = analytics.get(),
        cameraView = cameraView.get(),
        mapViewPortModel = mapViewPortModel.get(),
        userLocationProvider = userLocationProvider.get(),
        computationThread = computationThread.get(),
        mainThread = mainThread.get(),
        userLocationAccess = userLocationAccess.get()
    )
  }

  companion object CREATOR {
    @JvmStatic
    fun create(
      analytics: Provider<AnalyticsTracker>,
      cameraView: Provider<CameraAction>,
      mapViewPortModel: Provider<MapStateSource>,
      userLocationProvider: Provider<UserLocationStreams>,
      computationThread: Provider<Scheduler>,
      mainThread: Provider<Scheduler>,
      userLocationAccess: Provider<GpsController>
    ): LocateMeButtonPresenterFactory {
      // These arguments are positional, so their order must match the constructor: analytics,
      // cameraView, mapViewPortModel, userLocationProvider, computationThread, mainThread,
      // userLocationAccess.
      return LocateMeButtonPresenterFactory(
        analytics,
        cameraView, mapViewPortModel,
        userLocationProvider,
        computationThread,
        mainThread,
        userLocationAccess
      )
    }

    fun createPresenter(
      analytics: AnalyticsTracker,
      cameraView: CameraAction,
      mapViewPortModel: MapStateSource,
      userLocationProvider: UserLocationStreams,
      computationThread: Scheduler,
      mainThread: Scheduler,
      userLocationAccess: GpsController
    ) : LocateMeButton.LocateMeButtonPresenter {
      // These arguments are also positional. Swapping computationThread and mainThread would still
      // compile, because both are Scheduler.
      return LocateMeButton.LocateMeButtonPresenter(
        analytics, cameraView,
        mapViewPortModel,
        userLocationProvider,
        computationThread,
        mainThread,
        userLocationAccess
      )
    }
  }
}
