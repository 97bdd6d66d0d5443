package map.panel.ui.altaVan.domain

import app.config.AccountNotificationSource
import app.config.AnalyticsTracker
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Holds providers rather than instances, so each get call fetches fresh dependencies for a new
 * view model.
 */
class RentalStationDatePickerViewModelFactory(
        private val accountNotificationsProvider: Provider3<AccountNotificationSource>,
        private val analytics: Provider3<AnalyticsTracker>
) : Factory2<RentalStationDatePickerViewModel> {
    /**
     * Each call builds a new view model; nothing is cached.
     */
    override fun get(): RentalStationDatePickerViewModel {
        return createViewModel(accountNotificationsProvider.get(),
                analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(
                accountNotificationsProvider: Provider3<AccountNotificationSource>,
                analytics: Provider3<AnalyticsTracker>
        ): RentalStationDatePickerViewModelFactory {
            return RentalStationDatePickerViewModelFactory(
                    accountNotificationsProvider,
                    analytics
            )
        }

        /**
         * Takes resolved dependencies directly, so callers holding instances can skip the
         * providers.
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
