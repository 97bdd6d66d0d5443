/*
 * Builds LocalRadarActionHandler for dependency injection. get resolves the repository provider
 * and passes it to newInstance, which calls the constructor.
 */
package app.radar.handlers

import app.jalterel.LocalJalteRel
import dagger.internal.Factory
import javax.inject.Provider

/** Injection factory for [LocalRadarActionHandler]. */
class LocalRadarActionHandlerFactory(
    private val localRadarRepository: Provider<LocalJalteRel>,
) : Factory<LocalRadarActionHandler> {

    /**
     * Every call builds a new handler from a freshly resolved repository.
     */
    override fun get(): LocalRadarActionHandler = newInstance(localRadarRepository.get())

    companion object {
        @JvmStatic
        fun create(
            localRadarRepository: Provider<LocalJalteRel>,
        ): LocalRadarActionHandlerFactory = LocalRadarActionHandlerFactory(localRadarRepository)

        // Used directly when a repository instance is already available.
        fun newInstance(
            localRadarRepository: LocalJalteRel,
        ): LocalRadarActionHandler = LocalRadarActionHandler(localRadarRepository)
    }
}
