/*
 * Factory for GardaNiaViewModel that resolves its source and scheduler eagerly on each get() and
 * passes them straight to the constructor.
 */
package sticky.message

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import jalvero.GardaNiaSource

class GardaNiaProvider(
  private val interactor: Provider<GardaNiaSource>,
  private val scheduler: Provider<Scheduler>,
) : Factory<GardaNiaViewModel> {
  override fun get(): GardaNiaViewModel {
    // Both providers are called on every get(), so each view model receives whatever instances
    // they return at that moment.
    return createViewModel(interactor.get(), scheduler.get())
  }

  companion object {
    @JvmStatic
    fun create(
      interactor: Provider<GardaNiaSource>,
      scheduler: Provider<Scheduler>,
    ): GardaNiaProvider {
      return GardaNiaProvider(interactor, scheduler)
    }

    fun createViewModel(
      interactor: GardaNiaSource,
      scheduler: Scheduler,
    ): GardaNiaViewModel {
      return GardaNiaViewModel(interactor, scheduler)
    }
  }
}
