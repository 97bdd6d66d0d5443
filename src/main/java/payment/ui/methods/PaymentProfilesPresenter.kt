/*
 * Feeds a refreshable payment-profile stream, plus an onboarding flag built from two onboarding
 * streams, into produceState, and sends each result to the view's updateState. start must come
 * before stop, which disposes the subscription. refresh is forwarded to the profile stream.
 */
package payment.ui.methods

import io.reactivex.rxjava3.disposables.Disposable

import onboarding.data.ReggieOnBoardingStepName

import payment.profiles.domain.PaymentProfilesInteractor
import payment.ui.refresh.Refreshable

import interactors.ReggieOnBoardingInteractor

import rx.observables.RefreshableObservable
import rx.observers.subscribeStrict

import sk.o_2
import sk.v_2

import tk.b_2

class PaymentProfilesPresenter(
  paymentProfilesInteractor: PaymentProfilesInteractor,
  reggieOnBoardingInteractor: ReggieOnBoardingInteractor,
  private val scheduler: v_2
) : Refreshable {

  private lateinit var disposable: Disposable

  // Counts as onboarded when onboarding is off or the payment profile step is done
  private object ProfileStateCombiner : b_2<Boolean, Boolean, Boolean> {
    override fun apply(profileListIsEnabled: Boolean, profileAdditionCompleted: Boolean): Boolean {
      // For example, onboarding enabled with the step not completed gives false, while onboarding
      // disabled gives true whatever the step says.
      return !profileListIsEnabled || profileAdditionCompleted
    }
  }

  /**
   * This is created once per presenter, so refresh acts on the same stream across repeated start
   * and stop cycles.
   */
  private val profiles = RefreshableObservable.from(paymentProfilesInteractor())
  private val profileState: o_2<Boolean> = o_2.l(
    reggieOnBoardingInteractor.isOnBoardingEnabled(),
    reggieOnBoardingInteractor.isStepCompleted(ReggieOnBoardingStepName.ADD_PAYMENT_PROFILE),
    ProfileStateCombiner
  )

  fun start(view: PaymentProfilesView) {
    disposable = produceState(profiles.L(), profileState)
      .P0(scheduler)
      .subscribeStrict(onNext = view::updateState)
  }

  fun stop() {
    disposable.dispose()
  }

  override fun refresh() = profiles.refresh()
}
