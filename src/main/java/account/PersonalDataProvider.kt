package account

import core.PersonalDataRepository
import personal.PersonalDataSource
import account.personal.PersonalDataStorage

/**
 * Builds the repository through the module, taking fresh dependencies on every get call.
 */
class PersonalDataProvider(
    private val module: PersonalDataModule,
    private val it: qa.a_2<PersonalDataSource>,
    private val repo: qa.a_2<PersonalDataStorage>
) : h7.e_2<PersonalDataRepository> {
    public override fun get(): PersonalDataRepository = provide(
    module,
    it.get(),
    repo.get()
    )

    companion object {
        @JvmStatic
        fun create(
            module: PersonalDataModule,
            it: qa.a_2<PersonalDataSource>,
            repo: qa.a_2<PersonalDataStorage>
        ): PersonalDataProvider = PersonalDataProvider(module, it, repo)

        // Fails fast if the module returns null, because callers treat the repository as non-null.
        fun provide(
            module: PersonalDataModule,
            it: PersonalDataSource,
            repo: PersonalDataStorage
        ): PersonalDataRepository = h7.i_2.c(
    module.providePersonalDataRepository(it, repo),
    "Cannot return null from a non-@Nullable @Provides method"
    )
    }
}
