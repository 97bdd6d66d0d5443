/*
 * Turns view calls about end-of-rental criteria into dispatched reducer actions, action-creator
 * calls, audits, analytics events, navigation and a preference write. Criteria state reaches
 * callers only through getCriteriaState, which hands out one deferred Observable that subscribes
 * to store.states at subscription time. checkVehicleCriteria is the one method that decides
 * between outcomes: it waits for both feature toggles and the store state, acts once on the first
 * combined value, and then either switches VCS mode on or opens the contact destination. The
 * remaining methods each forward a single call to one collaborator, and no state is shared between
 * them beyond the injected objects.
 */
package trip.end.presentation

import app.focus.FocusChangeInteractor
import contact.OpenedBy
import app.config.AnalyticsTracker
import syvefen.criteria.SyveFenCriteriaItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import feature.config.FeatureToggles
import map.focus.NoFocus
import navigation2.Navigator2 as Navigator
import navigation2.Router
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import settings.domain.DefaultBooleanPreference
import storage.SharedPreferenceWrapper
import toggle.data.Feature
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.SyveFenCriteriaStore
import trip.end.domain.redux.SyveFenReducer
import trip.end.domain.redux.actions.SyveFenEligibilityMapper
import trip.end.domain.redux.actions.UpdateCriteriaActionCreator

@dagger.Reusable
class SyveFenCriteriaPresenter(
    private val updateCriteriaActionCreator: UpdateCriteriaActionCreator,
    private val finishRentalActionCreator: SyveFenEligibilityMapper,
    private val syveFenAuditInteractor: SyveFenAudit,
    private val store: SyveFenCriteriaStore,
    private val dispatcher: SyveFenReducer,
    private val analytics: AnalyticsTracker,
    private val mapFocusChangeInteractor: FocusChangeInteractor,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val screenFlow: Navigator,
    private val featureTogglesProvider: FeatureToggles
) {
    /**
     * Because of defer, store.states is not read when the presenter is built, only when something
     * subscribes, and it is read again for each new subscriber.
     */
    private val criteriaStateObservable: Observable<SyveFenCriteriaState> = Observable
        .defer {
            loadCriteriaState()
        }

    fun closeCriteria() {
        // Passes false to the same ChangeVCSMode action that checkVehicleCriteria sends with true.
        dispatcher.dispatch(SyveFenAction.ChangeVCSMode(false))
    }

    fun setCriteriaChecked(criteria: SyveFenCriteriaItem, isChecked: Boolean) {
        updateCriteriaActionCreator.onCriteriaChecked(criteria, isChecked)
    }

    fun getCriteriaState(): Observable<SyveFenCriteriaState> = criteriaStateObservable

    private fun loadCriteriaState(): ObservableSource<SyveFenCriteriaState> =
        store.states

    fun finishRental() {
        finishRentalActionCreator.triggerCheck()
    }

    fun clearCriteria() {
        dispatcher.dispatch(SyveFenAction.VcsDismissed)
    }

    fun checkVehicleCriteria() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.RefreshRequested)
        // The analytics event is sent before anything else, even if the toggle or state streams
        // never emit. combineLatest runs its lambda only after all three sources have emitted at
        // least once. take(1) limits the decision to the first combined value, so later toggle or
        // state changes do not audit or navigate again. The empty onErrorAction discards errors,
        // and the subscription is not kept.
        Observable.combineLatest(
            featureTogglesProvider.observeEnabled(Feature.MOBILE_VCS),
            featureTogglesProvider.observeEnabled(Feature.MOBILE_VCS_FORCE),
            store.states
        ) { mobileVcsEnabled: Boolean, mobileVcsForced: Boolean, state: SyveFenCriteriaState ->
            val allCriteriaOverwritable =
                state.criteria?.filterIsInstance<SyveFenCriteriaItem.HardCriteria>()
                    ?.takeIf {
                        // An empty hard-criteria list becomes null here, so the result falls back
                        // to false instead of all() returning true for an empty list. A null
                        // criteria list also gives false.
                        it.isNotEmpty()
                    }
                    ?.all {
                        it.overwritable
                    } ?: false
            // The order of the branches matters, because a forced toggle wins whatever the
            // criteria are. Example: forced false, enabled true and criteria [Hard(overwritable =
            // true)] sends the update audit and turns VCS mode on. With no hard criteria, or with
            // any one that is not overwritable, it sends the start audit and opens the contact
            // destination.
            when {
                mobileVcsForced -> {
                    syveFenAuditInteractor.sendUpdateAudit()
                    dispatcher.dispatch(SyveFenAction.ChangeVCSMode(true))
                }
                mobileVcsEnabled && allCriteriaOverwritable -> {
                    syveFenAuditInteractor.sendUpdateAudit()
                    dispatcher.dispatch(SyveFenAction.ChangeVCSMode(true))
                }
                else -> {
                    syveFenAuditInteractor.sendStartAudit()
                    screenFlow.open(Navigator.Destination.Contact(OpenedBy.END_RENTAL_CRITERIA))
                }
            }
        }
            .take(1L)
            .subscribeStrictlyObservable(onErrorAction = {})
    }

    fun openMobileVcs() {
        // Uses the MOBILE_VCS origin, while the fallback branch of checkVehicleCriteria opens the
        // same destination with END_RENTAL_CRITERIA.
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.NetworkRetried)
        screenFlow.open(Navigator.Destination.Contact(OpenedBy.MOBILE_VCS))
    }

    fun clearMapFocus() {
        mapFocusChangeInteractor.setFocus(NoFocus)
    }

    fun auditRentalEnd() {
        syveFenAuditInteractor.sendEndAudit()
    }

    fun enableHomeAreaLayer() {
        // Registers the main destination with the navigator before turning the home-area layer
        // preference on.
        screenFlow.registerTarget(Router.Destination.Main())
        sharedPreferenceWrapper.putBoolean(DefaultBooleanPreference.LAYERS_HOMEAREA.key, true)
    }

    fun trackScreenView() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ReminderSet)
    }
}
