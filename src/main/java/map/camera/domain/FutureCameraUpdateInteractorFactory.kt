/*
 * A Dagger Factory that builds FutureCameraUpdateInteractor from twelve Providers. Nothing is
 * resolved when the factory is constructed or created; get() calls every Provider's get() and
 * passes the results in constructor order to newInstance, which calls the constructor directly.
 * The static create only wraps the Providers into a factory. Order is the one rule to keep: the
 * two Scheduler Providers share a type, so swapping mainScheduler and computationScheduler would
 * still compile but would hand each scheduler to the other parameter.
 */
package map.camera.domain

import android.content.Context
import app.focus.FocusChangeInteractor
import app.marker.MarkerClickStream
import app.radar.presentation.RadarStateHolder
import camera.CameraMoveRelay
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import map.selection.MapPendingSelectionProvider
import map.MapViewPortModel
import panel.state.PanelStateController
import javax.inject.Provider
import userLocation.UserLocationStreams

/**
 * Holds Providers rather than instances, so dependency construction is deferred until get() runs.
 */
class FutureCameraUpdateInteractorFactory(
  private val contextProvider: Provider<Context>,
  private val focusChangeInteractorProvider: Provider<FocusChangeInteractor>,
  private val pendingSelectionProviderProvider: Provider<MapPendingSelectionProvider>,
  private val radarProvider: Provider<RadarStateHolder>,
  private val analyticsProvider: Provider<AnalyticsTracker>,
  private val mapViewPortProvider: Provider<MapViewPortModel>,
  private val userLocationProvider: Provider<UserLocationStreams>,
  private val panelsStateRepositoryProvider: Provider<PanelStateController>,
  private val markerClickedInteractorProvider: Provider<MarkerClickStream>,
  private val searchResultConsumableRepositoryProvider: Provider<CameraMoveRelay>,
  private val mainSchedulerProvider: Provider<Scheduler>,
  private val computationSchedulerProvider: Provider<Scheduler>,
) : Factory<FutureCameraUpdateInteractor> {

  /**
   * Every call resolves each Provider again and builds a fresh interactor, so whether dependencies
   * are shared between interactors depends only on how each Provider is scoped.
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
    @JvmStatic
    fun create(
      context: Provider<Context>,
      focusChangeInteractor: Provider<FocusChangeInteractor>,
      pendingSelectionProvider: Provider<MapPendingSelectionProvider>,
      radarProvider: Provider<RadarStateHolder>,
      analytics: Provider<AnalyticsTracker>,
      mapViewPortModel: Provider<MapViewPortModel>,
      userLocationProvider: Provider<UserLocationStreams>,
      panelsStateRepository: Provider<PanelStateController>,
      markerClickedInteractor: Provider<MarkerClickStream>,
      searchResultConsumableRepository: Provider<CameraMoveRelay>,
      mainScheduler: Provider<Scheduler>,
      computationScheduler: Provider<Scheduler>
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
     * Builds the interactor from values that are already resolved, bypassing the Providers
     * entirely; the positional order here is exactly what the constructor receives.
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
