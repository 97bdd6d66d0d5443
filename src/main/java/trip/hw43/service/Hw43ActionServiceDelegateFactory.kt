package trip.hw43.service

import android.content.Context
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.hw43.Hw43ActionsInteractor

/**
 * Resolves all three providers per get(), so each call creates a new delegate; any reuse comes
 * from the enclosing scope.
 */
class Hw43ActionServiceDelegateFactory(
  private val context: a_2<Context>,
  private val hw43ActionsDispatchInteractor: a_2<Hw43ActionsDispatchInteractor>,
  private val hw43ActionsInteractor: a_2<Hw43ActionsInteractor>
) : e_2<Hw43ActionServiceDelegate> {
  override fun get() = newInstance(
    context.get(), hw43ActionsDispatchInteractor.get(), hw43ActionsInteractor.get()
  )

  companion object {
    @JvmStatic
    fun create(
      context: a_2<Context>,
      hw43ActionsDispatchInteractor: a_2<Hw43ActionsDispatchInteractor>,
      hw43ActionsInteractor: a_2<Hw43ActionsInteractor>
    ) =
      Hw43ActionServiceDelegateFactory(
        context,
        hw43ActionsDispatchInteractor,
        hw43ActionsInteractor
      )

    // Direct construction path; the Context passed here is used at once to create the wake lock.
    fun newInstance(
      context: Context,
      hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
      hw43ActionsInteractor: Hw43ActionsInteractor
    ) =
      Hw43ActionServiceDelegate(
        context,
        hw43ActionsDispatchInteractor,
        hw43ActionsInteractor
      )
  }
}
