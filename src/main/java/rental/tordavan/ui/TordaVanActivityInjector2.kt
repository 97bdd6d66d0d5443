/*
 * Injects five dependencies into a TordaVanActivity by pulling each one from its Provider and
 * assigning it to the matching activity property through the companion setters. The create method
 * builds the injector from the five providers and holds them unresolved. Each injectMembers call
 * then calls get on every provider once, in a fixed order. Whether the activity receives a new or
 * a shared object depends on how each Provider is bound. The companion setters can also be called
 * on their own to set a single property.
 */
package rental.tordavan.ui

import ui.contracts.FocusChangeSource
import app.config.AnalyticsTracker
import dagger.MembersInjector
import navigation2.Navigator2
import navigation2.Router
import javax.inject.Provider
import app.vehicle.TripPartsListener

/**
 * Member injector for {@link TordaVanActivity TordaVanActivity}
 */
class TordaVanActivityInjector2 /**
         * Creates a member injector for {@link TordaVanActivity TordaVanActivity}
         */
    constructor(private val mapFocusChangeInteractor: Provider<FocusChangeSource>, private val garraRioFlowRestorer: Provider<TripPartsListener>, private val analytics: Provider<AnalyticsTracker>, private val flowIntents: Provider<Router>, private val screenFlow: Provider<Navigator2>) : MembersInjector<TordaVanActivity> {

    /**
     * @param instance the TordaVanActivity which must not be null
     * @throws NullPointerException {@code instance} is null
     */
    override fun injectMembers(instance: TordaVanActivity) {
        // Each provider is resolved just before its assignment, so if one get throws, the
        // properties before it are already set and the ones after it stay untouched.
        InjectorHelper.injectMapFocusChangeInteractor(instance, mapFocusChangeInteractor.get())
        InjectorHelper.injectGarraRioFlowRestorer(instance, garraRioFlowRestorer.get())
        InjectorHelper.injectAnalytics(instance, analytics.get())
        InjectorHelper.injectFlowIntents(instance, flowIntents.get())
        InjectorHelper.injectScreenFlow(instance, screenFlow.get())
    }

    // Named companion, so injectMembers calls these setters as InjectorHelper members; they write
    // the activity properties directly, and calling one twice replaces the earlier value.
    companion object InjectorHelper {
        fun injectMapFocusChangeInteractor(instance: TordaVanActivity, mapFocusChangeInteractor: FocusChangeSource) {
            instance.mapFocusChangeInteractor = mapFocusChangeInteractor
        }

        fun injectGarraRioFlowRestorer(instance: TordaVanActivity, garraRioFlowRestorer: TripPartsListener) {
            instance.garraRioFlowRestorer = garraRioFlowRestorer
        }

        fun injectAnalytics(instance: TordaVanActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectFlowIntents(instance: TordaVanActivity, flowIntents: Router) {
            instance.flowIntents = flowIntents
        }

        fun injectScreenFlow(instance: TordaVanActivity, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }

        /**
         * Creates a member injector for {@link TordaVanActivity TordaVanActivity}
         */
        @JvmStatic
        fun create(mapFocusChangeInteractor: Provider<FocusChangeSource>, garraRioFlowRestorer: Provider<TripPartsListener>, analytics: Provider<AnalyticsTracker>, flowIntents: Provider<Router>, screenFlow: Provider<Navigator2>): MembersInjector<TordaVanActivity> {

            // Each call returns a new injector holding the providers themselves, so nothing is
            // fetched until injectMembers runs.
            return TordaVanActivityInjector2(mapFocusChangeInteractor, garraRioFlowRestorer, analytics, flowIntents, screenFlow)
        }
    }
}
