package map.camera.domain

import android.content.Context
import app.focus.FocusChangeInteractor
import app.marker.MarkerClickStream
import app.radar.presentation.RadarStateHolder
import camera.CameraMoveRelay
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory as Factory2
import map.selection.MapPendingSelectionProvider
import map.MapViewPortModel
import panel.state.PanelStateController
import javax.inject.Provider as Provider3
import userLocation.UserLocationStreams

/**
 * Holds a provider per dependency and resolves them only when get() runs, so every call builds a
 * fresh interactor from current provider values.
 */
class FutureCameraUpdateInteractorFactory(
  private val contextProvider: Provider3<Context>,
  private val focusChangeInteractorProvider: Provider3<FocusChangeInteractor>,
  private val pendingSelectionProviderProvider: Provider3<MapPendingSelectionProvider>,
  private val radarProvider: Provider3<RadarStateHolder>,
  private val analyticsProvider: Provider3<AnalyticsTracker>,
  private val mapViewPortProvider: Provider3<MapViewPortModel>,
  private val userLocationProvider: Provider3<UserLocationStreams>,
  private val panelsStateRepositoryProvider: Provider3<PanelStateController>,
  private val markerClickedInteractorProvider: Provider3<MarkerClickStream>,
  private val searchResultConsumableRepositoryProvider: Provider3<CameraMoveRelay>,
  private val mainSchedulerProvider: Provider3<Scheduler>,
  private val computationSchedulerProvider: Provider3<Scheduler>,
) : Factory2<FutureCameraUpdateInteractor> {

  /**
   * Arguments must keep the constructor's order; the two Scheduler values share a type, so
   * swapping main and computation would still compile.
   */
  override fun get(): FutureCameraUpdateInteractor {
    return newInstance(
        contextProvider.get(),
        focusChangeInteractorProvider.get(),
        pendingSelectionProviderProvider.get(),
        radarProvider.get(),
        analyticsProvider.get(),
        mapViewPortProvider.get(),
        userLocationProvider.get(),
        panelsStateRepositoryProvider.get(),
        markerClickedInteractorProvider.get(),
        searchResultConsumableRepositoryProvider.get(),
        mainSchedulerProvider.get(),
        computationSchedulerProvider.get()
    )
  }

  companion object {
    /**
     * JvmStatic lets Java callers invoke create on the class itself without going through
     * Companion.
     */
    @JvmStatic
    fun create(
      context: Provider3<Context>,
      focusChangeInteractor: Provider3<FocusChangeInteractor>,
      pendingSelectionProvider: Provider3<MapPendingSelectionProvider>,
      radarProvider: Provider3<RadarStateHolder>,
      analytics: Provider3<AnalyticsTracker>,
      mapViewPortModel: Provider3<MapViewPortModel>,
      userLocationProvider: Provider3<UserLocationStreams>,
      panelsStateRepository: Provider3<PanelStateController>,
      markerClickedInteractor: Provider3<MarkerClickStream>,
      searchResultConsumableRepository: Provider3<CameraMoveRelay>,
      mainScheduler: Provider3<Scheduler>,
      computationScheduler: Provider3<Scheduler>
    ): FutureCameraUpdateInteractorFactory {
      return FutureCameraUpdateInteractorFactory(
          context,
          focusChangeInteractor,
          pendingSelectionProvider,
          radarProvider,
          analytics,
          mapViewPortModel,
          userLocationProvider,
          panelsStateRepository,
          markerClickedInteractor,
          searchResultConsumableRepository,
          mainScheduler,
          computationScheduler
      )
    }

    /**
     * Builds the interactor directly from resolved instances, for callers that already hold them
     * instead of providers.
     */
    fun newInstance(
      context: Context,
      focusChangeInteractor: FocusChangeInteractor,
      pendingSelectionProvider: MapPendingSelectionProvider,
      radarProvider: RadarStateHolder,
      analytics: AnalyticsTracker,
      mapViewPortModel: MapViewPortModel,
      userLocationProvider: UserLocationStreams,
      panelsStateRepository: PanelStateController,
      markerClickedInteractor: MarkerClickStream,
      searchResultConsumableRepository: CameraMoveRelay,
      mainScheduler: Scheduler,
      computationScheduler: Scheduler
    ): FutureCameraUpdateInteractor {
      // Same positional order as get(); main scheduler comes before computation scheduler.
      return FutureCameraUpdateInteractor(
          context,
          focusChangeInteractor,
          pendingSelectionProvider,
          radarProvider,
          analytics,
          mapViewPortModel,
          userLocationProvider,
          panelsStateRepository,
          markerClickedInteractor,
          searchResultConsumableRepository,
          mainScheduler,
          computationScheduler
      )
    }
  }
}
