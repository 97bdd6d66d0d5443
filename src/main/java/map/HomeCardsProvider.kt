package map

import app.config.AccountNotificationSource
import app.config.AppUpdateManager
import dagger.internal.Factory as Factory2
import feature.loyalty.box.LoyaltyRewardsInteractor
import dalnotra.Refreshable
import onboarding.reggie.ReggieOnBoardingSuccessNotificationInteractor
import onboarding.reggie.ReggieOnboardingInteractor
import javax.inject.Provider as Provider3
import app.radar.map.LoadingListener
import reservation.prebooked.PrebookedReservationTimeoutTracker
import app.map.state.PanelStateSource

/**
 * Builds a NotificationStateProvider from nine providers, one per card source.
 */
class HomeCardsProvider(
    private val overnightReservationInteractor: Provider3<PanelStateSource>,
    private val prebookedReservationDataInteractor: Provider3<PrebookedReservationTimeoutTracker>,
    private val accountNotificationsProvider: Provider3<AccountNotificationSource>,
    private val appUpdateInteractor: Provider3<AppUpdateManager>,
    private val radarHintModel: Provider3<LoadingListener>,
    private val loyaltyNotificationInteractor: Provider3<Refreshable>,
    private val reggieOnBoardingInteractor: Provider3<ReggieOnboardingInteractor>,
    private val reggieOnBoardingSuccessNotificationInteractor: Provider3<ReggieOnBoardingSuccessNotificationInteractor>,
    private val loyaltyRewardsInteractor: Provider3<LoyaltyRewardsInteractor>
) : Factory2<NotificationStateProvider> {

    /**
     * Calls get on every provider each time, so each call builds a new NotificationStateProvider from
     * whatever the providers return at that moment.
     */
    override fun get(): NotificationStateProvider {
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
     * The companion gives two entry points. fromProviders wraps providers for later use, and
     * create builds a state right away from resolved instances.
     */
    companion object {
        /**
         * Exposes fromProviders as a static method to Java callers, so they need not go through
         * Companion.
         */
        @JvmStatic
        fun fromProviders(
            overnightReservationInteractor: Provider3<PanelStateSource>,
            prebookedReservationDataInteractor: Provider3<PrebookedReservationTimeoutTracker>,
            accountNotificationsProvider: Provider3<AccountNotificationSource>,
            appUpdateInteractor: Provider3<AppUpdateManager>,
            radarHintModel: Provider3<LoadingListener>,
            loyaltyNotificationInteractor: Provider3<Refreshable>,
            reggieOnBoardingInteractor: Provider3<ReggieOnboardingInteractor>,
            reggieOnBoardingSuccessNotificationInteractor: Provider3<ReggieOnBoardingSuccessNotificationInteractor>,
            loyaltyRewardsInteractor: Provider3<LoyaltyRewardsInteractor>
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
