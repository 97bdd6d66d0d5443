package map.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import ui.contracts.DestinationSelectionListener

/**
 * Builds a MapClickPresenter; each get() resolves the resolver, the navigation listener and the
 * scheduler again.
 */
public class MapClickPresenterFactory(
  private val mapClickInteractor: Provider3<DestinationResolver>,
  private val mapNavigation: Provider3<DestinationSelectionListener>,
  private val mainThreadScheduler: Provider3<Scheduler>
) : Factory2<MapClickPresenter> {
  override fun `get`(): MapClickPresenter = newInstance(mapClickInteractor.`get`(),
      mapNavigation.`get`(), mainThreadScheduler.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      mapClickInteractor: Provider3<DestinationResolver>,
      mapNavigation: Provider3<DestinationSelectionListener>,
      mainThreadScheduler: Provider3<Scheduler>
    ): MapClickPresenterFactory = MapClickPresenterFactory(mapClickInteractor, mapNavigation,
        mainThreadScheduler)

    // Argument order must match the MapClickPresenter constructor: resolver, listener, scheduler.
    @JvmStatic
    public fun newInstance(
      mapClickInteractor: DestinationResolver,
      mapNavigation: DestinationSelectionListener,
      mainThreadScheduler: Scheduler
    ): MapClickPresenter = MapClickPresenter(mapClickInteractor, mapNavigation, mainThreadScheduler)
  }
}
