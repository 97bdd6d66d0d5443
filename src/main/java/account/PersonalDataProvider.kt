/*
 * A Dagger factory for the app-level PersonalDataRepository: get resolves both injected Providers,
 * hands them to PersonalDataModule and checks the result for null.
 */
package account

import app.config.PersonalDataRepository
import account.personal.PersonalDataRepository as PersonalDataSource
import account.personal.PersonalDataStorage

class PersonalDataProvider(
    private val module: PersonalDataModule,
    private val personalDataSourceProvider: javax.inject.Provider<PersonalDataSource>,
    private val repo: javax.inject.Provider<PersonalDataStorage>
) : dagger.internal.Factory<PersonalDataRepository> {
    /**
     * Both Providers are resolved again on every call, so the module builds a new store each time.
     */
    public override fun get(): PersonalDataRepository = provide(
    module,
    personalDataSourceProvider.get(),
    repo.get()
    )

    companion object {
        // create only stores the Providers; nothing is resolved until get is called.
        @JvmStatic
        fun create(
            module: PersonalDataModule,
            personalDataSourceProvider: javax.inject.Provider<PersonalDataSource>,
            repo: javax.inject.Provider<PersonalDataStorage>
        ): PersonalDataProvider = PersonalDataProvider(module, personalDataSourceProvider, repo)

        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message; the module's non-null Kotlin return type already rules that out.
        fun provide(
            module: PersonalDataModule,
            personalDataSource: PersonalDataSource,
            repo: PersonalDataStorage
        ): PersonalDataRepository = dagger.internal.Preconditions.checkNotNull(
    module.providePersonalDataRepository(personalDataSource, repo),
    "Cannot return null from a non-@Nullable @Provides method"
    )
    }
}
