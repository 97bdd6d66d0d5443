package payment.profiles.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import payment.profiles.domain.LoginStateSource
import javax.inject.Provider as Provider3

/**
 * Builds a new presenter on every get(), resolving both providers each time.
 */
class PaymentProfilesPresenter_Factory(
    private val interactor: Provider3<LoginStateSource>,
    private val mainScheduler: Provider3<Scheduler>
) : Factory2<PaymentProfilesPresenter> {
  override fun get(): PaymentProfilesPresenter =
      newInstance(interactor.get(), mainScheduler.get())

  companion object {
    @JvmStatic
    fun create(interactor: Provider3<LoginStateSource>,
        mainScheduler: Provider3<Scheduler>): PaymentProfilesPresenter_Factory =
        PaymentProfilesPresenter_Factory(interactor, mainScheduler)

    // Builds a presenter directly from ready dependencies, without going through providers.
    fun newInstance(interactor: LoginStateSource, mainScheduler: Scheduler):
        PaymentProfilesPresenter = PaymentProfilesPresenter(interactor, mainScheduler)
  }
}
