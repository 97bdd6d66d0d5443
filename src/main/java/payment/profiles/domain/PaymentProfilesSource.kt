/*
 * Maps the app's payment profile state stream into the embedded UI's PaymentProfilesState and
 * exposes it as a refreshable observable. embeddedState wraps a deferred call to loadStates, so
 * the provider's stream is read again for each subscription. refreshEvents() delegates to
 * embeddedState's refresh(). Success becomes a Loaded state, Loading becomes Waiting.Initial, and
 * Dismissed is passed to withFallback.
 */
package payment.profiles.domain

import io.reactivex.rxjava3.core.Observable
import dagger.Reusable
import payment.profiles.model.PaymentProfile
import payment.ui.embedded.PaymentProfilesState
import payment.ui.refresh.RefreshableView
import app.payment.profiles.PaymentProfilesStateProvider
import app.payment.profiles.PaymentProfilesState as ProfilesState
import rx.extensions.withFallback
import rx.observables.RefreshableObservable

/**
 * An injectable source for payment profiles state
 */
@Reusable
class PaymentProfilesSource(
    private val paymentProfilesProvider: PaymentProfilesStateProvider,
) : RefreshableView {

    /**
     * Track the current state of the payment profiles
     */
    val embeddedState: RefreshableObservable<PaymentProfilesState> =
        with(RefreshableObservable) { Observable.defer { loadStates() }.create() }

    /**
     * Satisfies RefreshableView by returning the Completable from embeddedState's refresh().
     */
    override fun refreshEvents(): io.reactivex.rxjava3.core.Completable {
        return embeddedState.refresh()
    }

    fun loadStates(): Observable<PaymentProfilesState> {
        return paymentProfilesProvider.paymentProfilesState
            .map { state ->
                when (state) {
                    is ProfilesState.Success -> {
                        state.paymentProfiles.profilesToState()
                    }
                    is ProfilesState.Unloaded.Loading -> {
                        PaymentProfilesState.Waiting.Initial
                    }
                }
            }
            .withFallback(PaymentProfilesState.Dismissed)
    }

    private fun List<PaymentProfile>.profilesToState(): PaymentProfilesState.Loaded {
        // An empty list gives Loaded.Empty, and a list of two profiles gives LoadedPayments
        // wrapping those same two profiles.
        return if (isEmpty()) PaymentProfilesState.Loaded.Empty else PaymentProfilesState.Loaded.LoadedPayments(this)
    }
}
