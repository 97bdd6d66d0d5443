/*
 * Serves NotificationStateProvider instances through dependency injection by holding nine
 * javax.inject Providers and resolving them only when asked. get calls get on every provider and
 * passes the results by position to create. create then calls the NotificationStateProvider
 * constructor with them. fromProviders is a static entry point that only wraps the same nine
 * providers in a new HomeCardsProvider, so no dependency is resolved until get runs.
 */
package map

import app.config.AccountNotificationSource
import app.config.AppUpdateManager
import dagger.internal.Factory
import feature.loyalty.box.LoyaltyRewardsInteractor
import dalnotra.Refreshable
import onboarding.reggie.ReggieOnBoardingSuccessNotificationInteractor
import onboarding.reggie.ReggieOnboardingInteractor
import javax.inject.Provider
import app.radar.map.LoadingListener
import reservation.prebooked.PrebookedReservationTimeoutTracker
import app.map.state.PanelStateSource

/**
 * Builds a NotificationStateProvider from nine providers, one per card source.
 */
class HomeCardsProvider(
    private val overnightReservationInteractor: Provider<PanelStateSource>,
    private val prebookedReservationDataInteractor: Provider<PrebookedReservationTimeoutTracker>,
    private val accountNotificationsProvider: Provider<AccountNotificationSource>,
    private val appUpdateInteractor: Provider<AppUpdateManager>,
    private val radarHintModel: Provider<LoadingListener>,
    private val loyaltyNotificationInteractor: Provider<Refreshable>,
    private val reggieOnBoardingInteractor: Provider<ReggieOnboardingInteractor>,
    private val reggieOnBoardingSuccessNotificationInteractor: Provider<ReggieOnBoardingSuccessNotificationInteractor>,
    private val loyaltyRewardsInteractor: Provider<LoyaltyRewardsInteractor>
) : Factory<NotificationStateProvider> {

    /**
     * Calls get on every provider each time, so each call builds a new NotificationStateProvider from
     * whatever the providers return at that moment.
     */
    override fun get(): NotificationStateProvider {
        // The providers are resolved in this listed order, so any work a provider does to build
        // its instance happens in this sequence. A provider that fails to build its instance makes
        // the whole call fail before the constructor runs. Whether two get calls share an instance
        // of a dependency depends on how that provider is bound, not on this class.
        return create(
            overnightReservationInteractor.get(),
            prebookedReservationDataInteractor.get(),
            accountNotificationsProvider.get(),
            appUpdateInteractor.get(),
            radarHintModel.get(),
            loyaltyNotificationInteractor.get(),
            reggieOnBoardingInteractor.get(),
            reggieOnBoardingSuccessNotificationInteractor.get(),
            loyaltyRewardsInteractor.get()
        )
    }

    /**
     * The companion members need no instance. Injection code can therefore build the factory with
     * fromProviders, or build a NotificationStateProvider straight from resolved dependencies with
     * create, without going through get.
     */
    companion object {
        /**
         * This makes fromProviders a real static method on HomeCardsProvider for Java callers, so
         * they can call it without going through the Companion object.
         */
        @JvmStatic
        fun fromProviders(
            overnightReservationInteractor: Provider<PanelStateSource>,
            prebookedReservationDataInteractor: Provider<PrebookedReservationTimeoutTracker>,
            accountNotificationsProvider: Provider<AccountNotificationSource>,
            appUpdateInteractor: Provider<AppUpdateManager>,
            radarHintModel: Provider<LoadingListener>,
            loyaltyNotificationInteractor: Provider<Refreshable>,
            reggieOnBoardingInteractor: Provider<ReggieOnboardingInteractor>,
            reggieOnBoardingSuccessNotificationInteractor: Provider<ReggieOnBoardingSuccessNotificationInteractor>,
            loyaltyRewardsInteractor: Provider<LoyaltyRewardsInteractor>
        ): HomeCardsProvider = HomeCardsProvider(
            overnightReservationInteractor,
            prebookedReservationDataInteractor,
            accountNotificationsProvider,
            appUpdateInteractor,
            radarHintModel,
            loyaltyNotificationInteractor,
            reggieOnBoardingInteractor,
            reggieOnBoardingSuccessNotificationInteractor,
            loyaltyRewardsInteractor
        )

        /**
         * Arguments pass by position into NotificationStateProvider, so this order must match that
         * constructor. Each parameter has a distinct type, so a reorder that breaks the match
         * fails to compile rather than silently swapping sources.
         */
        fun create(
            overnightReservationInteractor: PanelStateSource,
            prebookedReservationDataInteractor: PrebookedReservationTimeoutTracker,
            accountNotificationsProvider: AccountNotificationSource,
            appUpdateInteractor: AppUpdateManager,
            radarHintModel: LoadingListener,
            loyaltyNotificationInteractor: Refreshable,
            reggieOnBoardingInteractor: ReggieOnboardingInteractor,
            reggieOnBoardingSuccessNotificationInteractor: ReggieOnBoardingSuccessNotificationInteractor,
            loyaltyRewardsInteractor: LoyaltyRewardsInteractor
        ): NotificationStateProvider = NotificationStateProvider(
            overnightReservationInteractor,
            prebookedReservationDataInteractor,
            accountNotificationsProvider,
            appUpdateInteractor,
            radarHintModel,
            loyaltyNotificationInteractor,
            reggieOnBoardingInteractor,
            reggieOnBoardingSuccessNotificationInteractor,
            loyaltyRewardsInteractor
        )
    }
}
