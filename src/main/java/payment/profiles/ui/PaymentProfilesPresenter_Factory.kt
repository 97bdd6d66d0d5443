/*
 * Builds PaymentProfilesPresenter for dependency injection: get resolves both providers and passes
 * the results to newInstance, which calls the constructor directly.
 */
package payment.profiles.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import payment.profiles.domain.LoginStateSource
import javax.inject.Provider

class PaymentProfilesPresenter_Factory(
    private val interactor: Provider<LoginStateSource>,
    private val mainScheduler: Provider<Scheduler>
) : Factory<PaymentProfilesPresenter> {
  /**
   * Each call resolves the providers again and returns a new presenter, because nothing is cached
   * here.
   */
  override fun get(): PaymentProfilesPresenter =
      newInstance(interactor.get(), mainScheduler.get())

  companion object {
    @JvmStatic
    fun create(interactor: Provider<LoginStateSource>,
        mainScheduler: Provider<Scheduler>): PaymentProfilesPresenter_Factory =
        PaymentProfilesPresenter_Factory(interactor, mainScheduler)

    fun newInstance(interactor: LoginStateSource, mainScheduler: Scheduler):
        PaymentProfilesPresenter = PaymentProfilesPresenter(interactor, mainScheduler)
  }
}
