/*
 * A Dagger-style factory for MainThreadPresenter. create stores the interactor and scheduler
 * providers, and get() resolves both on every call and hands them to newInstance.
 */
package presenter2

import app.reservation.di.ReservationTypeCountdownInteractor
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class MainThreadPresenterFactory(
  private val interactor: Provider<ReservationTypeCountdownInteractor>,
  private val mainThread: Provider<Scheduler>
) : Factory<MainThreadPresenter> {
  /**
   * Because both providers are resolved on each call, every presenter gets whatever instances
   * those providers return at that moment.
   */
  override fun get(): MainThreadPresenter {
    return newInstance(interactor.get(), mainThread.get())
  }

  companion object {
    @JvmStatic
    fun create(
      interactor: Provider<ReservationTypeCountdownInteractor>,
      mainThread: Provider<Scheduler>
    ): MainThreadPresenterFactory = MainThreadPresenterFactory(interactor, mainThread)

    fun newInstance(interactor: ReservationTypeCountdownInteractor, mainThread: Scheduler):
        MainThreadPresenter = MainThreadPresenter(interactor, mainThread)
  }
}
