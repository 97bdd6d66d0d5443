/*
 * Dagger members injector that fills the presenter, analytics, screenFlow and localeProvider
 * properties of a LoyaltyRewardsBox from four providers. injectMembers reads each provider once
 * per call and passes the value to a companion setter. The setters can also be called on their own
 * to set a single property.
 */
package feature.loyalty.box

import app.config.AnalyticsTracker
import app.info.display.LocaleHelper
import dagger.MembersInjector
import javax.inject.Provider
import navigation2.Navigator2

class LoyaltyRewardsBoxMembersInjector(
    private val presenter: Provider<LoyaltyRewardsPresenter>,
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>,
    private val localeProvider: Provider<LocaleHelper>
) : MembersInjector<LoyaltyRewardsBox> {
    /**
     * Properties are set in a fixed order: presenter, analytics, screen flow, then locale. Each
     * provider is read at injection time, so the box gets whatever instance the provider yields at
     * that moment.
     */
    override fun injectMembers(instance: LoyaltyRewardsBox) {
        injectPresenter(instance, presenter.get())
        injectAnalytics(instance, analytics.get())
        injectScreenFlow(instance, screenFlow.get())
        injectLocaleProvider(instance, localeProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            presenter: Provider<LoyaltyRewardsPresenter>,
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>,
            localeProvider: Provider<LocaleHelper>
        ): MembersInjector<LoyaltyRewardsBox> = LoyaltyRewardsBoxMembersInjector(presenter, analytics, screenFlow, localeProvider)

        /**
         * Each setter assigns one property directly, so calling it again overwrites the earlier
         * value.
         */
        fun injectPresenter(instance: LoyaltyRewardsBox, presenter: LoyaltyRewardsPresenter) {
            instance.presenter = presenter
        }

        fun injectAnalytics(instance: LoyaltyRewardsBox, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectScreenFlow(instance: LoyaltyRewardsBox, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }

        fun injectLocaleProvider(instance: LoyaltyRewardsBox, localeProvider: LocaleHelper) {
            instance.localeProvider = localeProvider
        }
    }
}
