/*
 * Obtains the PersonalDataProvider from PersonalDataSourceModule. create only stores the module
 * and the provider. Each call to get resolves the API client and passes it to
 * providePersonalDataSource.
 */
package account.personal

import app.config.PersonalDataProvider
import dagger.internal.Preconditions
import javax.inject.Provider

class PersonalDataSourceProvider(
    private val module: PersonalDataSourceModule,
    private val apiClient: Provider<PersonalDataApiClient>,
) : dagger.internal.Factory<PersonalDataProvider> {

    override fun get(): PersonalDataProvider = providePersonalDataSource(module, apiClient.get())

    companion object Factory {

        @JvmStatic
        fun create(
            module: PersonalDataSourceModule,
            apiClient: Provider<PersonalDataApiClient>
        ): PersonalDataSourceProvider  = PersonalDataSourceProvider(module, apiClient)

        // This checks the module's result and throws a NullPointerException with the given message
        // if the module returned null.
        fun providePersonalDataSource(
            module: PersonalDataSourceModule,
            apiClient: PersonalDataApiClient
        ): PersonalDataProvider = Preconditions.checkNotNull(
            module.providePersonalDataSource(apiClient),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
