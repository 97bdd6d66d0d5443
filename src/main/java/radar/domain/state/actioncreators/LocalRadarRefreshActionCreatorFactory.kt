/*
 * Dagger factory for LocalRadarRefreshActionCreator. get() resolves the repository provider on
 * each call and passes it to createActionCreator. create only wraps the provider.
 */
package radar.domain.state.actioncreators

import dagger.internal.Factory
import javax.inject.Provider
import app.jalterel.LocalJalteRel

class LocalRadarRefreshActionCreatorFactory(
    private val localRadarRepositoryProvider: Provider<LocalJalteRel>
) : Factory<LocalRadarRefreshActionCreator> {
    override fun get(): LocalRadarRefreshActionCreator =
        createActionCreator(localRadarRepository = localRadarRepositoryProvider.get())

    companion object {
        @JvmStatic
        fun create(localRadarRepository: Provider<LocalJalteRel>): LocalRadarRefreshActionCreatorFactory =
            LocalRadarRefreshActionCreatorFactory(localRadarRepository)

        fun createActionCreator(localRadarRepository: LocalJalteRel): LocalRadarRefreshActionCreator =
            LocalRadarRefreshActionCreator(localRadarRepository)
    }
}
