/*
 * Builds Hw43ActionServiceDelegate objects for Dagger from providers of a context and the two HW43
 * action interactors. create stores the providers. get resolves them and forwards to newInstance,
 * which calls the delegate's constructor.
 */
package trip.hw43.service

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.hw43.Hw43ActionsInteractor

class Hw43ActionServiceDelegateFactory(
  private val context: Provider<Context>,
  private val hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>,
  private val hw43ActionsInteractor: Provider<Hw43ActionsInteractor>
) : Factory<Hw43ActionServiceDelegate> {
  /**
   * Every call creates a new delegate, and each delegate requests its own wake lock from
   * PowerManager in its constructor.
   */
  override fun get() = newInstance(
    context.get(), hw43ActionsDispatchInteractor.get(), hw43ActionsInteractor.get()
  )

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
      hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>,
      hw43ActionsInteractor: Provider<Hw43ActionsInteractor>
    ) =
      Hw43ActionServiceDelegateFactory(
        context,
        hw43ActionsDispatchInteractor,
        hw43ActionsInteractor
      )

    // Argument order matches the delegate constructor: context, dispatch interactor, actions
    // interactor.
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
