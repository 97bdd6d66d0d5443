/*
 * Merges reservation, account notification, app update, onboarding, loyalty and radar-hint streams
 * into one stream of AppEvent values, choosing a single event by fixed priority. The radar loading
 * flag and the loyalty refreshing flag are first paired into FeatureToggledNotificationsTypes.
 * That pair is then joined with seven other sources in combineLatest, and each combined tuple is
 * mapped by buildNotificationState. Both streams are built inside defer, so no source is
 * subscribed until someone subscribes to getState.
 */
package map

import account.notifications.data.AccountNotification
import account.notifications.data.AccountNotification.Companion.containsTypes
import account.notifications.dto.AccountNotificationType
import app.config.AccountNotificationSource
import app.config.AppUpdateManager
import app.map.state.PanelStateSource
import app.notification.AppEvent
import app.radar.map.LoadingListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import feature.loyalty.box.LoyaltyRewardsInteractor
import feature.loyalty.box.LoyaltyRewardsState
import io.reactivex.rxjava3.functions.BiFunction
import dalnotra.Refreshable
import map.panel.OvernightReservationWrapper as ObriVel
import onboarding.reggie.ReggieOnBoardingSuccessNotificationInteractor
import onboarding.reggie.ReggieOnboardingInteractor
import scopes.Injectable
import prebooking3.PrebookingData
import reservation.model.SpecialReservation
import reservation.prebooked.PrebookedReservationTimeoutTracker
import rx.extensions.shareReplay
import rx.model.Optional
import update.UpdateAvailability

@Injectable
class NotificationStateProvider(
    overnightReservationInteractor: PanelStateSource,
    prebookedReservationDataInteractor: PrebookedReservationTimeoutTracker,
    accountNotificationsProvider: AccountNotificationSource,
    appUpdateInteractor: AppUpdateManager,
    private val radarHintModel: LoadingListener,
    loyaltyNotificationInteractor: Refreshable,
    reggieOnBoardingInteractor: ReggieOnboardingInteractor,
    reggieOnBoardingSuccessNotificationInteractor: ReggieOnBoardingSuccessNotificationInteractor,
    loyaltyRewardsInteractor: LoyaltyRewardsInteractor
) {

    /**
     * Deferred so the flag pair is only built, and its two inputs only subscribed, when
     * notificationState is subscribed.
     */
    private val featureToggles: Observable<FeatureToggledNotificationsTypes> =
        Observable.defer {
            loyaltyNotificationsSource(loyaltyNotificationInteractor)
        }

    /**
     * Passed through shareReplay once; getState hands this same object to every caller.
     */
    private val notificationState: Observable<AppEvent> =
        Observable.defer {
            combinedSource(
                overnightReservationInteractor,
                prebookedReservationDataInteractor,
                accountNotificationsProvider,
                appUpdateInteractor,
                reggieOnBoardingInteractor,
                reggieOnBoardingSuccessNotificationInteractor,
                loyaltyRewardsInteractor
            )
        }.shareReplay()

    fun getState(): Observable<AppEvent> = notificationState

    /**
     * Both inputs start with false because combineLatest emits nothing until each source has
     * emitted, so the pair is (false, false) before either real stream emits.
     */
    private fun loyaltyNotificationsSource(
        loyaltyNotificationInteractor: Refreshable
    ): ObservableSource<FeatureToggledNotificationsTypes> =
        Observable.combineLatest(
            radarHintModel.observeLoading().startWithItem(false),
            loyaltyNotificationInteractor.isRefreshing().distinctUntilChanged().startWithItem(false),
            FeatureTogglesCombiner
        )

    /**
     * Emits whenever any of the eight sources emits, but only after all have emitted once; the
     * flag pair and account notifications (seeded with an empty list) cannot hold up the first
     * event, while the other six must emit on their own.
     */
    private fun combinedSource(
        overnightReservationInteractor: PanelStateSource,
        prebookedReservationDataInteractor: PrebookedReservationTimeoutTracker,
        accountNotificationsProvider: AccountNotificationSource,
        appUpdateInteractor: AppUpdateManager,
        reggieOnBoardingInteractor: ReggieOnboardingInteractor,
        reggieOnBoardingSuccessNotificationInteractor: ReggieOnBoardingSuccessNotificationInteractor,
        loyaltyRewardsInteractor: LoyaltyRewardsInteractor
    ): ObservableSource<AppEvent> =
        Observable.combineLatest(
            featureToggles.distinctUntilChanged(),
            overnightReservationInteractor.observe(),
            prebookedReservationDataInteractor.state,
            accountNotificationsProvider.observe().startWithItem(emptyList()).distinctUntilChanged(),
            appUpdateInteractor.observe(),
            reggieOnBoardingInteractor.completed,
            reggieOnBoardingSuccessNotificationInteractor.observeVisibility(),
            loyaltyRewardsInteractor.state,
        ) { featureToggledNotifications, overnightWrapper, prebookedReservationData, showAccountNotification, appUpdateStatus, isUserBeingOnboarded, showOnBoardingSuccessMessage, loyaltyRewardsInteractor ->
            buildNotificationState(
                featureToggledNotifications,
                overnightWrapper,
                prebookedReservationData,
                showAccountNotification,
                appUpdateStatus,
                isUserBeingOnboarded,
                showOnBoardingSuccessMessage,
                loyaltyRewardsInteractor
            )
        }

    /**
     * The order of the when branches is the priority: a higher matching case hides every lower
     * one.
     */
    private fun buildNotificationState(
        featureToggledNotifications: FeatureToggledNotificationsTypes,
        overnightWrapper: Optional<ObriVel>,
        prebookedReservationData: Optional<PrebookingData>,
        showAccountNotification: List<AccountNotification>,
        appUpdateStatus: UpdateAvailability,
        isUserBeingOnboarded: Boolean,
        showOnBoardingSuccessMessage: Boolean,
        loyaltyRewardsInteractor: LoyaltyRewardsState
    ): AppEvent {

        /** While the user is being onboarded, every notification except an available app update is hidden by [AppEvent.Idle]. */
        if (isUserBeingOnboarded) {
            // For example, onboarding with an Available update yields AppUpdateAvailable with its
            // versionCode; any other status yields Idle whatever the reservations are.
            return (if (appUpdateStatus is UpdateAvailability.Available) {
                AppEvent.NotificationEvent.AppUpdateAvailable(appUpdateStatus.versionCode)
            } else AppEvent.Idle)
        }

        // Both are null when the Optional is empty; station data is tested first below, so it wins
        // if both are present.
        val freeFloatingPrebookedData =
            prebookedReservationData.value?.freeFloatingPrebookingDataFreeFloating
        val stationPrebookedData =
            prebookedReservationData.value?.stationBasedPrebookingData

        return when {
            showOnBoardingSuccessMessage -> {
                AppEvent.NotificationEvent.Hidden
            }
            stationPrebookedData != null -> {
                AppEvent.NotificationEvent.ShowStationPrebookedReservation(
                    stationPrebookedData.stationAddress,
                    stationPrebookedData.expiresAt,
                    stationPrebookedData.vehicle
                )
            }
            freeFloatingPrebookedData != null -> {
                AppEvent.NotificationEvent.ShowPrebookingReservation(
                    freeFloatingPrebookedData.vehicle,
                    freeFloatingPrebookedData.expiresAt
                )
            }
            // The !! relies on this chain having just matched a non-null value.
            overnightWrapper.value?.reservedVehicle?.reservation?.specialReservation is SpecialReservation.Overnight -> {
                AppEvent.NotificationEvent.ShowOvernightReservation(overnightWrapper.value!!)
            }
            // NOT_COLLECTIBLE is tested before PIN_LOCKED, so a list holding both yields Empty;
            // any other non-empty list yields Cancelled.
            showAccountNotification.containsTypes(
                AccountNotificationType.NOT_COLLECTIBLE
            ) -> {
                AppEvent.NotificationEvent.Empty
            }
            showAccountNotification.containsTypes(
                AccountNotificationType.PIN_LOCKED
            ) -> {
                AppEvent.NotificationEvent.Dismissed
            }
            showAccountNotification.isNotEmpty() -> {
                AppEvent.NotificationEvent.Cancelled
            }
            appUpdateStatus is UpdateAvailability.Available -> {
                AppEvent.NotificationEvent.AppUpdateAvailable(appUpdateStatus.versionCode)
            }
            // isLoyalty carries the refreshing flag; the argument is true only for
            // LoyaltyRewardsState.Success.
            featureToggledNotifications.isLoyalty -> {
                AppEvent.NotificationEvent.LoyaltyProgramNotification(
                    loyaltyRewardsInteractor is LoyaltyRewardsState.Success
                )
            }
            featureToggledNotifications.isRadarHintShown -> {
                // Runs on every rebuild that lands on this branch.
                radarHintModel.showLoading()
                AppEvent.NotificationEvent.Failed
            }
            else -> AppEvent.Idle
        }
    }

    /**
     * A data class, so distinctUntilChanged in combinedSource drops a repeated pair by value.
     */
    private data class FeatureToggledNotificationsTypes(
        val isRadarHintShown: Boolean,
        val isLoyalty: Boolean
    )

    /**
     * Maps positionally: the first argument, from observeLoading, becomes isRadarHintShown and the
     * second, from isRefreshing, becomes isLoyalty.
     */
    private object FeatureTogglesCombiner : BiFunction<Boolean, Boolean, FeatureToggledNotificationsTypes> {
        override fun apply(
            isRadarHintShown: Boolean,
            isLoyalty: Boolean
        ): FeatureToggledNotificationsTypes =
            FeatureToggledNotificationsTypes(
                isRadarHintShown,
                isLoyalty
            )
    }
}
