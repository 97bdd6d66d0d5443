/*
 * Builds RentalStationDatePickerViewModel instances for Dagger. The factory keeps providers for
 * the account notification source and the analytics tracker and resolves them only when get() is
 * called. It then passes both resolved values through createViewModel to the view model
 * constructor.
 */
package map.panel.ui.altaVan.domain

import app.config.AccountNotificationSource
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider

class RentalStationDatePickerViewModelFactory(
        private val accountNotificationsProvider: Provider<AccountNotificationSource>,
        private val analytics: Provider<AnalyticsTracker>
) : Factory<RentalStationDatePickerViewModel> {
    /**
     * Each call asks both providers again, so whether view models share dependency instances
     * depends on how those providers are scoped.
     */
    override fun get(): RentalStationDatePickerViewModel {
        return createViewModel(accountNotificationsProvider.get(),
                analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(
                accountNotificationsProvider: Provider<AccountNotificationSource>,
                analytics: Provider<AnalyticsTracker>
        ): RentalStationDatePickerViewModelFactory {
            return RentalStationDatePickerViewModelFactory(
                    accountNotificationsProvider,
                    analytics
            )
        }

        /**
         * Takes dependencies that are already resolved, not providers; get() calls this after
         * resolving both.
         */
        fun createViewModel(
                accountNotificationsProvider: AccountNotificationSource,
                analytics: AnalyticsTracker
        ): RentalStationDatePickerViewModel {
            return RentalStationDatePickerViewModel(
                    accountNotificationsProvider,
                    analytics
            )
        }
    }
}
