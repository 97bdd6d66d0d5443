/*
 * Builds the main menu's MenuState stream from account notifications, the user's nickname and
 * enabled flag, loyalty visibility and tier colours, feature toggles and a banner's visibility.
 * Each input is an Observable field, often seeded with startWithItem, and menuState merges them
 * through buildState. Small RxJava Function objects turn raw values into flags and colours. Fields
 * must stay in this order, since each initializer reads fields declared above it.
 */
package app.account.summary

import account.notifications.data.AccountNotification
import account.notifications.dto.AccountNotificationType
import banner.BannerState
import banner.BannerVisibilityHolder
import commonutils.extension.equalsIgnoreCase as sameText
import account.notifications.data.AccountNotification.Companion.containsTypes
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import app.config.AccountNotificationSource
import app.config.FeatureToggles
import app.config.ReadyStateProvider
import app.config.VehicleSettingsSource
import feature.config.FeatureFetchResult
import loyalty.data.LoyaltyMembershipStatus
import dalnotra.DalnoTraSource
import menu.main.LoyaltyMenuColours
import menu.main.MenuLoyaltyState
import menu.main.MenuState
import rx.model.Optional
import toggle.data.Feature

/**
 * All Lazy providers except the notifications one are resolved with get() during construction.
 */
@dagger.Reusable
class MainMenuViewModel(
    accountNotificationsProvider: Lazy<AccountNotificationSource>,
    userAccountManager: Lazy<VehicleSettingsSource>,
    private val featureTogglesProvider: Lazy<FeatureToggles>,
    lanvoVexToggleProvider: Lazy<ReadyStateProvider>,
    loyaltyTierProvider: Lazy<DalnoTraSource>,
    obligatoryCancellationInteractor: BannerVisibilityHolder
) {
    /**
     * Deferred, so the notification source is obtained and observed only when a subscriber
     * arrives, once per subscriber.
     */
    private val accountWarnings: Observable<AccountWarningsState> =
        Observable.defer { observeAccountWarnings(accountNotificationsProvider) }
    /**
     * True only while the account is enabled and loyalty is not hidden; it starts true because
     * enabled is seeded true and hidden is seeded false.
     */
    private val loyaltyVisible: Observable<Boolean> =
        Observable.combineLatest(
            userAccountManager.get().observeEnabled().startWithItem(true),
            isLoyaltyHidden().map(BooleanNegator),
            BooleanAndCombiner
        )
    /**
     * Emits UNKNOWN colours until the first membership fetch result arrives.
     */
    private val loyaltyTier: Observable<LoyaltyMenuColours> =
        loyaltyTierProvider.get().fetch()
            .map(LoyaltyTierColourMapper)
            .startWithItem(LoyaltyMenuColours.UNKNOWN)
    /**
     * Toggles start false, so these entries stay off until their sources report.
     */
    private val showsCareers: Observable<Boolean> =
        featureTogglesProvider.get().isEnabled(Feature.CAREERS_PAGE).startWithItem(false)
    private val showsLanvoVex: Observable<Boolean> =
        lanvoVexToggleProvider.get().readyState().startWithItem(false)
    /**
     * Must stay below loyaltyVisible and loyaltyTier, because property initializers run top to
     * bottom and earlier reads would see null.
     */
    private val loyaltyState =
        Observable.combineLatest(
            loyaltyVisible,
            loyaltyTier,
            MenuLoyaltyStateCombiner
        )

    /**
     * An empty nickname Optional becomes empty profile text, and the friends-referral flag comes
     * from the readiness stream.
     */
    private fun buildState(
        showMenuWarnings: AccountWarningsState,
        profileText: Optional<String>,
        loyaltyState: MenuLoyaltyState,
        userLoggedIn: Boolean,
        showsLanvoVex: Boolean,
        isPassSubscription: Boolean,
        showCareers: Boolean,
        obligatoryCancellation: BannerState
    ): MenuState = MenuState(
        showAccountWarning = showMenuWarnings.showAccountWarning,
        profileText = profileText.value ?: "",
        menuLoyaltyState = loyaltyState,
        showFriendsReferral = showsLanvoVex,
        userLoggedIn = userLoggedIn,
        showTripsWarning = showMenuWarnings.showTripsWarning,
        showPassSubscription = isPassSubscription,
        showCareers = showCareers,
        obligatoryCancellationState = obligatoryCancellation
    )

    /**
     * Seeded with false (not hidden), so loyalty visibility can be computed before the feature
     * config arrives.
     */
    private fun isLoyaltyHidden(): Observable<Boolean> =
        featureTogglesProvider.get().getConfig()
            .map(LoyaltyHiddenMapper)
            .startWithItem(false)

    /**
     * combineLatest emits only after all eight sources have produced a value. The nickname, the
     * unseeded enabled stream, the pass toggle and the banner visibility get no startWithItem
     * here, so the first MenuState waits for them.
     */
    internal val menuState = Observable.combineLatest(
        accountWarnings,
        userAccountManager.get().observeNickname(),
        loyaltyState,
        userAccountManager.get().observeEnabled(),
        showsLanvoVex,
        featureTogglesProvider.get().isEnabled(Feature.SHARE_NOW_PASS),
        showsCareers,
        obligatoryCancellationInteractor.visibility,
        ::buildState
    )

    private object BooleanAndCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(p1: Boolean, p2: Boolean): Boolean = p1 && p2
    }

    private object BooleanNegator : Function<Boolean, Boolean> {
        override fun apply(value: Boolean): Boolean = !value
    }

    /**
     * Loyalty counts as hidden only when the config was fetched and lacks LOYALTY_PROGRAM; an
     * Empty result counts as shown.
     */
    private object LoyaltyHiddenMapper : Function<FeatureFetchResult, Boolean> {
        override fun apply(value: FeatureFetchResult): Boolean = when (value) {
            is FeatureFetchResult.Fetched -> !value.toggles.contains(Feature.LOYALTY_PROGRAM)
            FeatureFetchResult.Empty -> false
        }
    }

    /**
     * NOT_COLLECTIBLE turns on both warnings; otherwise only the account warning shows, when any
     * notification exists. For example, an empty list gives (false, false), and one other
     * notification gives (true, false).
     */
    private object AccountWarningsMapper : Function<List<AccountNotification>, AccountWarningsState> {
        override fun apply(notifications: List<AccountNotification>): AccountWarningsState {
            return if (notifications.containsTypes(
                    AccountNotificationType.NOT_COLLECTIBLE
                )
            ) {
                AccountWarningsState(showAccountWarning = true, showTripsWarning = true)
            } else {
                AccountWarningsState(showAccountWarning = !notifications.isEmpty())
            }
        }
    }

    private data class AccountWarningsState(
        val showAccountWarning: Boolean = false,
        val showTripsWarning: Boolean = false
    )

    /**
     * For a Member, picks the entry whose name matches the tier text by sameText. It falls back to
     * the entry named UNKNOWN when the tier is null or unmatched, and throws if that entry is
     * absent. Any non-Member value yields UNKNOWN.
     */
    private object LoyaltyTierColourMapper :
        Function<Optional<out LoyaltyMembershipStatus>, LoyaltyMenuColours> {
        override fun apply(value: Optional<out LoyaltyMembershipStatus>): LoyaltyMenuColours {
            val (previous) = value
            return when (previous) {
                is LoyaltyMembershipStatus.Member -> {
                    val unknownBrandColours = LoyaltyMenuColours.values()
                        .firstOrNull { it.name.sameText("UNKNOWN") }
                        ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
                    val tierString = previous.tier.tier
                    LoyaltyMenuColours.values()
                        .firstOrNull { tierString != null && it.name.sameText(tierString) }
                        ?: unknownBrandColours
                }
                else -> LoyaltyMenuColours.UNKNOWN
            }
        }
    }

    /**
     * When loyalty is hidden, the colours fall back to UNKNOWN's, yet isKnownTier still reflects
     * the real tier.
     */
    private object MenuLoyaltyStateCombiner : BiFunction<Boolean, LoyaltyMenuColours, MenuLoyaltyState> {
        override fun apply(shouldShowLoyalty: Boolean, colours: LoyaltyMenuColours): MenuLoyaltyState {
            val someColours = if (shouldShowLoyalty) colours else LoyaltyMenuColours.UNKNOWN
            return MenuLoyaltyState(
                showLoyaltyProgram = shouldShowLoyalty,
                isKnownTier = colours != LoyaltyMenuColours.UNKNOWN,
                lightStatusBarIcons = someColours.lightStatusBarIcons,
                gradiantStart = someColours.gradientStartColour,
                gradiantEnd = someColours.gradientEndColour,
                foregroundColour = someColours.primaryForegroundColour
            )
        }
    }

    companion object {
        /**
         * Seeded with an all-false state, so menuState can emit before any notifications arrive.
         */
        private fun observeAccountWarnings(accountNotificationsProvider: Lazy<AccountNotificationSource>): ObservableSource<AccountWarningsState> =
            accountNotificationsProvider.get().observe()
                .map(AccountWarningsMapper)
                .startWithItem(AccountWarningsState())
    }
}
