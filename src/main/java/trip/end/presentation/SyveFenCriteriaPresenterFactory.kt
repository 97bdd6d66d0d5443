package trip.end.presentation

import app.focus.FocusChangeInteractor
import app.config.AnalyticsTracker
import feature.config.FeatureToggles
import navigation.Navigator
import storage.SharedPreferenceWrapper
import trip.end.domain.redux.SyveFenCriteriaStore
import trip.end.domain.redux.SyveFenReducer
import trip.end.domain.redux.actions.SyveFenEligibilityMapper
import trip.end.domain.redux.actions.UpdateCriteriaActionCreator

/**
 * Keeps one provider per dependency and resolves all ten on every get, so each call builds a new
 * presenter from whatever the providers return at that moment.
 */
class SyveFenCriteriaPresenterFactory(
    private val updateCriteriaActionCreator: qa.a_2<UpdateCriteriaActionCreator>,
    private val finishRentalActionCreator: qa.a_2<SyveFenEligibilityMapper>,
    private val syveFenAuditInteractor: qa.a_2<SyveFenAudit>,
    private val store: qa.a_2<SyveFenCriteriaStore>,
    private val dispatcher: qa.a_2<SyveFenReducer>,
    private val analytics: qa.a_2<AnalyticsTracker>,
    private val mapFocusChangeInteractor: qa.a_2<FocusChangeInteractor>,
    private val sharedPreferenceWrapper: qa.a_2<SharedPreferenceWrapper>,
    private val screenFlow: qa.a_2<Navigator>,
    private val featureTogglesProvider: qa.a_2<FeatureToggles>

) : h7.e_2<SyveFenCriteriaPresenter> {
    /**
     * Arguments are passed positionally and must follow createPresenter's parameter order. Each
     * one has a distinct type, so a swap fails to compile, but keep the order aligned anyway.
     */
    override fun get(): SyveFenCriteriaPresenter =
        createPresenter(
            updateCriteriaActionCreator.get(),
            finishRentalActionCreator.get(),
            syveFenAuditInteractor.get(),
            store.get(),
            dispatcher.get(),
            analytics.get(),
            mapFocusChangeInteractor.get(),
            sharedPreferenceWrapper.get(),
            screenFlow.get(),
            featureTogglesProvider.get()

        )

    companion object {
        // JvmStatic lets Java callers reach create directly instead of through Companion.
        @JvmStatic
        fun create(
            updateCriteriaActionCreator: qa.a_2<UpdateCriteriaActionCreator>,
            finishRentalActionCreator: qa.a_2<SyveFenEligibilityMapper>,
            syveFenAuditInteractor: qa.a_2<SyveFenAudit>,
            store: qa.a_2<SyveFenCriteriaStore>,
            dispatcher: qa.a_2<SyveFenReducer>,
            analytics: qa.a_2<AnalyticsTracker>,
            mapFocusChangeInteractor: qa.a_2<FocusChangeInteractor>,
            sharedPreferenceWrapper: qa.a_2<SharedPreferenceWrapper>,
            screenFlow: qa.a_2<Navigator>,
            featureTogglesProvider: qa.a_2<FeatureToggles>

        ) = SyveFenCriteriaPresenterFactory(
            updateCriteriaActionCreator,
            finishRentalActionCreator,
            syveFenAuditInteractor,
            store,
            dispatcher,
            analytics,
            mapFocusChangeInteractor,
            sharedPreferenceWrapper,
            screenFlow,
            featureTogglesProvider
        )

        // Builds a presenter straight from instances that are already resolved, without going
        // through any provider. It passes each argument to the constructor in the same order.
        fun createPresenter(
            updateCriteriaActionCreator: UpdateCriteriaActionCreator,
            finishRentalActionCreator: SyveFenEligibilityMapper,
            syveFenAuditInteractor: SyveFenAudit,
            store: SyveFenCriteriaStore,
            dispatcher: SyveFenReducer,
            analytics: AnalyticsTracker,
            mapFocusChangeInteractor: FocusChangeInteractor,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
            screenFlow: Navigator,
            featureTogglesProvider: FeatureToggles

        ) = SyveFenCriteriaPresenter(
            updateCriteriaActionCreator,
            finishRentalActionCreator,
            syveFenAuditInteractor,
            store,
            dispatcher,
            analytics,
            mapFocusChangeInteractor,
            sharedPreferenceWrapper,
            screenFlow,
            featureTogglesProvider
        )
    }
}
