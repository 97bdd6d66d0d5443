/*
 * Dagger factory that builds an UnlockStatePresenter from the provided interactor and scheduler,
 * resolving both providers anew on every get call.
 */
package app.vehicle.unlock

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class UnlockStateFactory(
  private val interactor: Provider<UnlockEngineInteractor>,
  private val scheduler: Provider<Scheduler>
) : Factory<UnlockStatePresenter> {
  override fun get(): UnlockStatePresenter = createState(
    interactor.get(),
    scheduler.get()
  )

  companion object {
    // Only wraps the providers; nothing is resolved until get is called.
    @JvmStatic
    fun create(
      interactor: Provider<UnlockEngineInteractor>,
      scheduler: Provider<Scheduler>
    ): UnlockStateFactory = UnlockStateFactory(interactor, scheduler)

    fun createState(
      interactor: UnlockEngineInteractor,
      scheduler: Scheduler
    ): UnlockStatePresenter = UnlockStatePresenter(interactor, scheduler)
  }
}
