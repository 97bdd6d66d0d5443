/*
 * Dagger factory that builds a BlinkiBubblePresenter on each get() from the interactor and
 * scheduler providers. The static create and createPresenter helpers build the factory or the
 * presenter directly.
 */
package map.panel.ui.vehicle.reserved.bubbles

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.panel.ui.vehicle.reserved.domain.BlinkyPresenter as BlinkiInteractor
import javax.inject.Provider

class BlinkiBubblePresenterFactory(
  private val blinkiInteractor: Provider<BlinkiInteractor>,
  private val scheduler: Provider<Scheduler>,
) : Factory<BlinkiBubblePresenter> {
  /**
   * Nothing is cached: each call asks both providers again and returns a new presenter.
   */
  override fun `get`(): BlinkiBubblePresenter = createPresenter(blinkiInteractor.get(),
        scheduler.get())

  companion object Creator {
    @JvmStatic
    fun create(blinkiInteractor: Provider<BlinkiInteractor>,
        scheduler: Provider<Scheduler>): BlinkiBubblePresenterFactory = BlinkiBubblePresenterFactory(blinkiInteractor, scheduler)

    fun createPresenter(blinkiInteractor: BlinkiInteractor, scheduler: Scheduler): BlinkiBubblePresenter = BlinkiBubblePresenter(blinkiInteractor, scheduler)
  }
}
