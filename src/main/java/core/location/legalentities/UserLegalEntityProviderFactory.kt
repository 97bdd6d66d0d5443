package core.location.legalentities

import dagger.Lazy
import app.config.VehicleSettingsSource
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3

class UserLegalEntityProviderFactory(
    private val legalEntitiesProvider: Provider3<LegalEntitiesProvider>,
    private val userAccountManager: Provider3<VehicleSettingsSource>
): Factory2<UserLegalEntityProvider> {

    /**
     * Both dependencies are wrapped lazily, so neither the entity list nor the settings source is
     * resolved until the stream is subscribed.
     */
    override fun get(): UserLegalEntityProvider {
        return newInstance(Providers.lazy(legalEntitiesProvider), Providers.lazy(userAccountManager))
    }

    companion object {
        @JvmStatic
        public fun create(
            legalEntitiesProvider: Provider3<LegalEntitiesProvider>,
            userAccountManager: Provider3<VehicleSettingsSource>
        ): UserLegalEntityProviderFactory {
            return UserLegalEntityProviderFactory(legalEntitiesProvider, userAccountManager)
        }

        /**
         * Builds the provider from ready Lazy values; each call returns a separate instance with
         * its own shared stream.
         */
        public fun newInstance(
            legalEntitiesProvider: Lazy<LegalEntitiesProvider>,
            userAccountManager: Lazy<VehicleSettingsSource>
        ): UserLegalEntityProvider {
            return UserLegalEntityProvider(legalEntitiesProvider, userAccountManager)
        }
    }
}
