/*
 * Builds UserLegalEntityProvider instances for the dependency graph. create keeps the two
 * Providers, and get wraps each one in DoubleCheck.lazy before passing them to newInstance.
 */
package core.location.legalentities

import dagger.Lazy
import app.config.VehicleSettingsSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

class UserLegalEntityProviderFactory(
    private val legalEntitiesProvider: Provider<LegalEntitiesProvider>,
    private val userAccountManager: Provider<VehicleSettingsSource>
): Factory<UserLegalEntityProvider> {

    override fun get(): UserLegalEntityProvider {
        // Each call makes new Lazy wrappers, so the entity provider and settings source resolve at
        // most once per created instance, and only when its deferred stream first runs.
        return newInstance(DoubleCheck.lazy(legalEntitiesProvider), DoubleCheck.lazy(userAccountManager))
    }

    companion object {
        @JvmStatic
        public fun create(
            legalEntitiesProvider: Provider<LegalEntitiesProvider>,
            userAccountManager: Provider<VehicleSettingsSource>
        ): UserLegalEntityProviderFactory {
            return UserLegalEntityProviderFactory(legalEntitiesProvider, userAccountManager)
        }

        public fun newInstance(
            legalEntitiesProvider: Lazy<LegalEntitiesProvider>,
            userAccountManager: Lazy<VehicleSettingsSource>
        ): UserLegalEntityProvider {
            return UserLegalEntityProvider(legalEntitiesProvider, userAccountManager)
        }
    }
}
