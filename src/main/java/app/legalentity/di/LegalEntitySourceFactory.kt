/*
 * Dagger Factory that produces a LegalEntityProvider through LegalEntityModule. It keeps the
 * module and two Providers. Each get() resolves both Providers and hands the instances to
 * provideLegalEntitySource. That method calls the module's @Provides method and rejects a null
 * result.
 */
package app.legalentity.di

import app.legalentity.LegalEntityProvider
import core.location.legalentities.CurrentLegalEntityProvider
import core.location.legalentities.UserLegalEntityProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LegalEntitySourceFactory(module: LegalEntityModule, currentLegalEntityProviderProvider: Provider<CurrentLegalEntityProvider>, user: Provider<UserLegalEntityProvider>): Factory<LegalEntityProvider> {

    private val module: LegalEntityModule = module
    private val providerSource: Provider<CurrentLegalEntityProvider> = currentLegalEntityProviderProvider
    private val userSource: Provider<UserLegalEntityProvider> = user

    /**
     * Both Providers are asked again on every call. Whether the same instances come back depends
     * on how those Providers are bound, not on this class.
     */
    override fun get(): LegalEntityProvider {
        return provideLegalEntitySource(
            this.module,
            providerSource.get(),
            userSource.get())
    }

    companion object {
        @JvmStatic
        fun create(module: LegalEntityModule, currentLegalEntityProviderProvider: Provider<CurrentLegalEntityProvider>, user: Provider<UserLegalEntityProvider>): LegalEntitySourceFactory {
            return LegalEntitySourceFactory(module, currentLegalEntityProviderProvider, user)
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException with this message if the module
         * returns null. Otherwise it returns the module's result unchanged.
         */
        fun provideLegalEntitySource(module: LegalEntityModule, currentLegalEntityProvider: CurrentLegalEntityProvider, user: UserLegalEntityProvider): LegalEntityProvider {
            return Preconditions.checkNotNull(
                module.createLegalEntitySource(currentLegalEntityProvider, user),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
