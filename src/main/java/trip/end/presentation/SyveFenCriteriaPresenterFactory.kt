/*
 * Builds criteria presenters from one javax.inject.Provider per constructor dependency, following
 * the dagger.internal.Factory contract. get() resolves every provider in constructor order and
 * passes the resolved instances to createPresenter, which calls the presenter constructor
 * directly. create only wraps the providers in a new factory. Nothing is cached here, so each
 * get() call builds a new presenter, and whether the dependencies are shared instances depends on
 * how each provider is scoped. createPresenter is a plain function with no Provider parameters, so
 * a presenter can also be built from instances that are already resolved.
 */
package trip.end.presentation

import app.focus.FocusChangeInteractor
import app.config.AnalyticsTracker
import feature.config.FeatureToggles
import navigation2.Navigator2 as Navigator
import storage.SharedPreferenceWrapper
import trip.end.domain.redux.SyveFenCriteriaStore
import trip.end.domain.redux.SyveFenReducer
import trip.end.domain.redux.actions.SyveFenEligibilityMapper
import trip.end.domain.redux.actions.UpdateCriteriaActionCreator

class SyveFenCriteriaPresenterFactory(
    private val updateCriteriaActionCreator: javax.inject.Provider<UpdateCriteriaActionCreator>,
    private val finishRentalActionCreator: javax.inject.Provider<SyveFenEligibilityMapper>,
    private val syveFenAuditInteractor: javax.inject.Provider<SyveFenAudit>,
    private val store: javax.inject.Provider<SyveFenCriteriaStore>,
    private val dispatcher: javax.inject.Provider<SyveFenReducer>,
    private val analytics: javax.inject.Provider<AnalyticsTracker>,
    private val mapFocusChangeInteractor: javax.inject.Provider<FocusChangeInteractor>,
    private val sharedPreferenceWrapper: javax.inject.Provider<SharedPreferenceWrapper>,
    private val screenFlow: javax.inject.Provider<Navigator>,
    private val featureTogglesProvider: javax.inject.Provider<FeatureToggles>

) : dagger.internal.Factory<SyveFenCriteriaPresenter> {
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
        // @JvmStatic makes create callable from Java as a static method on the factory class, not
        // only through Companion.
        @JvmStatic
        fun create(
            updateCriteriaActionCreator: javax.inject.Provider<UpdateCriteriaActionCreator>,
            finishRentalActionCreator: javax.inject.Provider<SyveFenEligibilityMapper>,
            syveFenAuditInteractor: javax.inject.Provider<SyveFenAudit>,
            store: javax.inject.Provider<SyveFenCriteriaStore>,
            dispatcher: javax.inject.Provider<SyveFenReducer>,
            analytics: javax.inject.Provider<AnalyticsTracker>,
            mapFocusChangeInteractor: javax.inject.Provider<FocusChangeInteractor>,
            sharedPreferenceWrapper: javax.inject.Provider<SharedPreferenceWrapper>,
            screenFlow: javax.inject.Provider<Navigator>,
            featureTogglesProvider: javax.inject.Provider<FeatureToggles>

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

        // Arguments are passed by position in constructor order. All ten parameter types are
        // different, so a swapped argument fails to compile instead of wiring the wrong
        // collaborator.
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
