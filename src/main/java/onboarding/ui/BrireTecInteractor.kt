/*
 * Tracks which onboarding the screen should show, and handles accepting terms and dismissing.
 * showOnboarding, acceptTnC and dismissOnboarding push events into one relay. getState exposes
 * that relay after station-based Show events are replaced by the live state of the legal-entities
 * interactor. The relay does not replay, so a subscriber only sees events pushed after it
 * subscribed.
 */
package onboarding.ui

import android.annotation.SuppressLint
import scopes.Injectable
import app.onboarding.OnboardingLegalEntitiesInteractor
import app.onboarding.OnboardingState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import velmetro.onboarding.VelmetroOnboardingState
import brireTec.OnboardingType
import brireTec.OnboardingType.LorleRex
import brireTec.OnboardingType.StationBased
import java.lang.ref.WeakReference
import onboarding.ui.OnboardingEvent.Empty
import onboarding.ui.OnboardingEvent.Show
import rx.observers.subscribeStrictly
import view.ButtonWithLoading

@Injectable
class BrireTecInteractor(
    private val stationBasedInteractor: OnboardingLegalEntitiesInteractor,
    private val welroNiaInteractor: VelmetroOnboardingState,
    private val mainThreadScheduler: Scheduler
) {

    /**
     * Fed only by the public methods below. A PublishRelay never errors or completes, so the state
     * stream stays open.
     */
    private val stateRelay = PublishRelay.create<OnboardingEvent>()

    // Station-based onboarding follows the interactor's state, every other event is passed on as is.
    @SuppressLint("MissingDoc")
    private val stateObservable: Observable<OnboardingEvent> =
        stateRelay.switchMap { event ->
            when (event) {
                is Show -> when (event.type) {
                    is StationBased -> stationBasedInteractor.state.map { state ->
                        when (state) {
                            // NotRequired becomes Empty, so a station-based Show can turn into
                            // Empty without any dismiss call.
                            OnboardingState.NotRequired -> Empty
                            is OnboardingState.OnboardingRequired -> Show(state.toStationBased())
                        }
                    }
                    is LorleRex -> Observable.just(event)
                }
                // switchMap drops the previous inner stream, so an Empty also stops listening to
                // the legal-entities state.
                Empty -> Observable.just(event)
            }
        }.distinctUntilChanged()

    fun getState(): Observable<OnboardingEvent> {
        return stateObservable
    }

    /**
     * Shows loading on subscribe, failure on an error or a false result, and on true marks success
     * and pushes Empty to close onboarding. The button is held weakly, so each update is skipped
     * once the view is gone.
     */
    fun acceptTnC(type: StationBased, buttonWithLoading: WeakReference<ButtonWithLoading>) {
        stationBasedInteractor.hasAcceptedTerms(type)
            .doOnSubscribe { buttonWithLoading.get()?.setLoading() }
            .doOnError { buttonWithLoading.get()?.setFailure() }
            .observeOn(mainThreadScheduler)
            .subscribeStrictly { isAccepted ->
                if (isAccepted == true) {
                    buttonWithLoading.get()?.setSuccess()
                    stateRelay.accept(Empty)
                } else if (isAccepted == false) {
                    buttonWithLoading.get()?.setFailure()
                }
            }
    }

    /**
     * Records the dismissal through the interactor that matches the type, then emits Empty so the
     * screen hides.
     */
    fun dismissOnboarding(type: OnboardingType) {
        when (type) {
            is LorleRex -> welroNiaInteractor.dismiss()
            is StationBased -> stationBasedInteractor.saveLegalEntity(type.legalEntity)
        }
        stateRelay.accept(Empty)
    }

    fun showOnboarding(type: OnboardingType) {
        // For StationBased, switchMap replaces this event with the interactor's state, so the Show
        // that comes out may carry a different type than the one passed in.
        stateRelay.accept(Show(type))
    }
}
