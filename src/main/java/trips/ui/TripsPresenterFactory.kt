package trips.ui

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trips.domain.TripsViewModel

class TripsPresenterFactory(
  private val interactor: a_2<TripsViewModel>,
  private val mainThread: a_2<v_2>
) : e_2<TripsPresenter> {
  /**
   * Builds a new TripsPresenter on every get(), reading both providers each time.
   */
  override fun get(): TripsPresenter = newPresenter(interactor.get(), mainThread.get())

  companion object{
    // Lets a caller build a presenter from values it already holds, without providers.
    fun newPresenter(interactor: TripsViewModel, mainThread: v_2): TripsPresenter = TripsPresenter(interactor, mainThread)

    @JvmStatic
    fun create(interactor: a_2<TripsViewModel>, mainThread: a_2<v_2>) = TripsPresenterFactory(interactor, mainThread)
  }
}
