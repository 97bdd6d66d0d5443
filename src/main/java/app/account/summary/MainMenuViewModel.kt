package app.account.summary

import account.notifications.data.AccountNotification
import account.notifications.dto.AccountNotificationType
import banner.BannerState
import banner.BannerVisibilityHolder
import commonutils.extension.sameText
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

@p8.a_2
class MainMenuViewModel(
    accountNotificationsProvider: g7.a_2<AccountNotificationSource>,
    userAccountManager: g7.a_2<VehicleSettingsSource>,
    private val featureTogglesProvider: g7.a_2<FeatureToggles>,
    lanvoVexToggleProvider: g7.a_2<ReadyStateProvider>,
    loyaltyTierProvider: g7.a_2<DalnoTraSource>,
    obligatoryCancellationInteractor: BannerVisibilityHolder
) {
    /**
     * Deferred so the notification source is only resolved when the menu state is subscribed.
     */
    private val accountWarnings: fa.o_2<AccountWarningsState> =
        fa.o_2.C { observeAccountWarnings(accountNotificationsProvider) }
    /**
     * Loyalty shows only when enabled (assumed true until known) and the loyalty feature is not
     * hidden.
     */
    private val loyaltyVisible: fa.o_2<Boolean> =
        fa.o_2.l(
            userAccountManager.get().observeEnabled().s1(true),
            isLoyaltyHidden().H0(BooleanNegator),
            BooleanAndCombiner
        )
    /**
     * Starts as UNKNOWN so the combined menu state can emit before the tier fetch returns.
     */
    private val loyaltyTier: fa.o_2<LoyaltyMenuColours> =
        loyaltyTierProvider.get().fetch()
            .H0(LoyaltyTierColourMapper)
            .s1(LoyaltyMenuColours.UNKNOWN)
    /**
     * Careers and referral default to false, hiding those items until their sources report.
     */
    private val showsCareers: fa.o_2<Boolean> =
        featureTogglesProvider.get().isEnabled(Feature.CAREERS_PAGE).s1(false)
    private val showsLanvoVex: fa.o_2<Boolean> =
        lanvoVexToggleProvider.get().readyState().s1(false)
    private val loyaltyState =
        fa.o_2.l(
            loyaltyVisible,
            loyaltyTier,
            MenuLoyaltyStateCombiner
        )

    /**
     * A missing nickname becomes an empty profile text rather than null.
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
        loyalty = loyaltyState,
        referFriendsMenuItemPresent = showsLanvoVex,
        userLoggedIn = userLoggedIn,
        hasOutstandingTrips = showMenuWarnings.showTripsWarning,
        hasPassSubscription = isPassSubscription,
        careersPageEnabled = showCareers,
        obligatoryCancellation = obligatoryCancellation
    )

    private fun isLoyaltyHidden(): fa.o_2<Boolean> =
        featureTogglesProvider.get().config
            .H0(LoyaltyHiddenMapper)
            .s1(false)

    /**
     * Unlike other inputs, nickname, enabled state, pass toggle and banner visibility get no
     * starting value here, so no menu state appears until each has emitted.
     */
    internal val menuState = fa.o_2.g(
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

    private object BooleanAndCombiner : ga.b_2<Boolean, Boolean, Boolean> {
        override fun apply(p1: Boolean, p2: Boolean): Boolean = p1 && p2
    }

    private object BooleanNegator : ga.l_2<Boolean, Boolean> {
        override fun apply(value: Boolean): Boolean = !value
    }

    /**
     * Empty config counts as not hidden; fetched config hides loyalty when LOYALTY_PROGRAM is
     * absent.
     */
    private object LoyaltyHiddenMapper : ga.l_2<FeatureFetchResult, Boolean> {
        override fun apply(value: FeatureFetchResult): Boolean = when (value) {
            is FeatureFetchResult.Fetched -> !value.toggles.contains(Feature.LOYALTY_PROGRAM)
            FeatureFetchResult.Empty -> false
        }
    }

    private object AccountWarningsMapper : ga.l_2<List<AccountNotification>, AccountWarningsState> {
        /**
         * NOT_COLLECTIBLE raises both warnings; any other notification raises only the account
         * warning; an empty list raises none.
         */
        override fun apply(notifications: List<AccountNotification>): AccountWarningsState {
            return if (AccountNotification.containsType(
                    notifications,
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

    private object LoyaltyTierColourMapper :
        ga.l_2<Optional<out LoyaltyMembershipStatus>, LoyaltyMenuColours> {
        override fun apply(value: Optional<out LoyaltyMembershipStatus>): LoyaltyMenuColours {
            // Destructures the optional's wrapped status, which may be null.
            val (previous) = value
            return when (previous) {
                is LoyaltyMembershipStatus.Member -> {
                    // Throws if the enum lacks an entry matching UNKNOWN, so that entry must not
                    // be renamed.
                    val unknownBrandColours = LoyaltyMenuColours.values()
                        .firstOrNull { it.name.sameText("UNKNOWN") }
                        ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
                    val tierString = previous.tier.tier
                    // Tier name matches an enum entry by sameText; a null or unmatched tier falls
                    // back to UNKNOWN, e.g. tier "gold" picks a GOLD entry if one exists.
                    LoyaltyMenuColours.values()
                        .firstOrNull { tierString != null && it.name.sameText(tierString) }
                        ?: unknownBrandColours
                }
                else -> LoyaltyMenuColours.UNKNOWN
            }
        }
    }

    private object MenuLoyaltyStateCombiner : ga.b_2<Boolean, LoyaltyMenuColours, MenuLoyaltyState> {
        override fun apply(shouldShowLoyalty: Boolean, colours: LoyaltyMenuColours): MenuLoyaltyState {
            // Hidden loyalty uses UNKNOWN colours, yet hasMembership still reflects the real tier.
            val someColours = if (shouldShowLoyalty) colours else LoyaltyMenuColours.UNKNOWN
            return MenuLoyaltyState(
                shouldShow = shouldShowLoyalty,
                hasMembership = colours != LoyaltyMenuColours.UNKNOWN,
                lightStatusBarIcons = someColours.lightStatusBarIcons,
                gradientStartColour = someColours.gradientStartColour,
                gradientEndColour = someColours.gradientEndColour,
                primaryForegroundColour = someColours.primaryForegroundColour
            )
        }
    }

    companion object {
        /**
         * Emits the empty warning state first so the menu is not held back by notifications.
         */
        private fun observeAccountWarnings(accountNotificationsProvider: g7.a_2<AccountNotificationSource>): fa.s_2<AccountWarningsState> =
            accountNotificationsProvider.get().observe()
                .H0(AccountWarningsMapper)
                .s1(AccountWarningsState())
    }
}
