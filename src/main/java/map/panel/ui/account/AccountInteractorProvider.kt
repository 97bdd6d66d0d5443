/*
 * Builds AccountInteractor instances from one Provider per constructor dependency and resolves
 * those providers only when an instance is requested. create wraps the providers, and get pulls a
 * value from each provider and hands them to newInstance, which calls the constructor. Nothing is
 * cached here, so every get builds a new interactor.
 */
package map.panel.ui.account

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import dalnotra.Refreshable
import map.NotificationStateProvider
import onboarding.reggie.ReggieOnBoardingSuccessNotificationInteractor as OnBoardingSuccessNotificationInteractor
import javax.inject.Provider
import app.radar.map.LoadingListener
import app.radar.map.MapEventListener

/**
 * Each field is a Provider rather than the dependency itself, so building this factory resolves
 * nothing.
 */
class AccountInteractorProvider(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val messageHubProvider: Provider<NotificationStateProvider>,
    private val radarInteractor: Provider<MapEventListener>,
    private val radarHintModel: Provider<LoadingListener>,
    private val loyaltyNotificationInteractor: Provider<Refreshable>,
    private val analytics: Provider<AnalyticsTracker>,
    private val onBoardingSuccessMessageInteractor: Provider<OnBoardingSuccessNotificationInteractor>,
    private val computationScheduler: Provider<Scheduler>,
) : Factory<AccountInteractor> {

    /**
     * Calls every Provider.get in constructor order. Whether a dependency is shared or fresh is
     * decided by its provider, but the AccountInteractor itself is new on each call.
     */
    override fun get(): AccountInteractor = newInstance(
        focusChangeInteractor.get(),
        messageHubProvider.get(),
        radarInteractor.get(),
        radarHintModel.get(),
        loyaltyNotificationInteractor.get(),
        analytics.get(),
        onBoardingSuccessMessageInteractor.get(),
        computationScheduler.get(),
    )

    companion object {
        // JvmStatic lets Java callers use create as a static method on the class.
        @JvmStatic
        fun create(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            messageHubProvider: Provider<NotificationStateProvider>,
            radarInteractor: Provider<MapEventListener>,
            radarHintModel: Provider<LoadingListener>,
            loyaltyNotificationInteractor: Provider<Refreshable>,
            analytics: Provider<AnalyticsTracker>,
            onBoardingSuccessMessageInteractor: Provider<OnBoardingSuccessNotificationInteractor>,
            computationScheduler: Provider<Scheduler>,
        ): AccountInteractorProvider = AccountInteractorProvider(
            focusChangeInteractor,
            messageHubProvider,
            radarInteractor,
            radarHintModel,
            loyaltyNotificationInteractor,
            analytics,
            onBoardingSuccessMessageInteractor,
            computationScheduler,
        )

        // Positional arguments must follow the constructor's order. All eight parameter types
        // differ, so swapping two of them fails to compile instead of wiring in the wrong
        // dependency.
        fun newInstance(
            focusChangeInteractor: FocusChangeInteractor,
            messageHubProvider: NotificationStateProvider,
            radarInteractor: MapEventListener,
            radarHintModel: LoadingListener,
            loyaltyNotificationInteractor: Refreshable,
            analytics: AnalyticsTracker,
            onBoardingSuccessMessageInteractor: OnBoardingSuccessNotificationInteractor,
            computationScheduler: Scheduler,
        ): AccountInteractor = AccountInteractor(
            focusChangeInteractor,
            messageHubProvider,
            radarInteractor,
            radarHintModel,
            loyaltyNotificationInteractor,
            analytics,
            onBoardingSuccessMessageInteractor,
            computationScheduler,
        )
    }
}
