/*
 * Supplies MapClickPresenter objects to dagger, built from a DestinationResolver, a
 * DestinationSelectionListener and a Scheduler. get() pulls one value from each provider on every
 * call and passes them to newInstance, which calls the constructor in the same argument order;
 * create just stores the three providers.
 */
package map.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.DestinationSelectionListener

public class MapClickPresenterFactory(
  private val mapClickInteractor: Provider<DestinationResolver>,
  private val mapNavigation: Provider<DestinationSelectionListener>,
  private val mainThreadScheduler: Provider<Scheduler>
) : Factory<MapClickPresenter> {
  override fun `get`(): MapClickPresenter = newInstance(mapClickInteractor.`get`(),
      mapNavigation.`get`(), mainThreadScheduler.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      mapClickInteractor: Provider<DestinationResolver>,
      mapNavigation: Provider<DestinationSelectionListener>,
      mainThreadScheduler: Provider<Scheduler>
    ): MapClickPresenterFactory = MapClickPresenterFactory(mapClickInteractor, mapNavigation,
        mainThreadScheduler)

    // Direct construction path shared by get() and any caller that already holds plain values.
    @JvmStatic
    public fun newInstance(
      mapClickInteractor: DestinationResolver,
      mapNavigation: DestinationSelectionListener,
      mainThreadScheduler: Scheduler
    ): MapClickPresenter = MapClickPresenter(mapClickInteractor, mapNavigation, mainThreadScheduler)
  }
}
