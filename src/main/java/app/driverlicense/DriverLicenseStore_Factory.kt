/*
 * Builds DriverLicenseStore instances behind Dagger's Factory interface. create wraps three
 * providers. Each get call pulls one value from every provider and hands them to createStore,
 * which calls the constructor. Nothing is cached, so every get yields a new store with its own
 * relay, and licenses submitted to one store never reach another store's state stream.
 */
package app.driverlicense

import account.notifications.data.AccountNotificationsProvider
import app.location2.CurrentLocationSource
import dagger.internal.Factory
import javax.inject.Provider
import pin.PinRepository

internal class DriverLicenseStore_Factory(
    private val apiClient: Provider<PinRepository>,
    private val accountNotificationsProvider: Provider<AccountNotificationsProvider>,
    private val currentCity: Provider<CurrentLocationSource>
) : Factory<DriverLicenseStore> {
    /**
     * Providers are resolved on every call, in constructor order.
     */
    override fun get(): DriverLicenseStore = createStore(
        apiClient.get(),
        accountNotificationsProvider.get(),
        currentCity.get()
    )

    companion object {
        @JvmStatic
        fun create(
            apiClient: Provider<PinRepository>,
            accountNotificationsProvider: Provider<AccountNotificationsProvider>,
            currentCity: Provider<CurrentLocationSource>
        ): DriverLicenseStore_Factory = DriverLicenseStore_Factory(
            apiClient,
            accountNotificationsProvider,
            currentCity
        )

        // Lets callers that already hold resolved dependencies build a store without wrapping them
        // in providers.
        fun createStore(
            apiClient: PinRepository,
            accountNotificationsProvider: AccountNotificationsProvider,
            currentCity: CurrentLocationSource
        ): DriverLicenseStore = DriverLicenseStore(apiClient, accountNotificationsProvider, currentCity)
    }
}
