/*
 * Dagger factory for DeleteFromServerActionCreator. get() resolves the repository and scheduler
 * providers on each call and passes them to createActionCreator, which calls the constructor.
 * create wraps providers without resolving them.
 */
package radar.domain.state.actioncreators

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import app.radar.api.RadarRepository

class DeleteFromServerActionCreatorFactory(
    private val radarApiClientProvider: Provider<RadarRepository>,
    private val computationProvider: Provider<Scheduler>
) : Factory<DeleteFromServerActionCreator> {
    /**
     * Providers are read here, at each get(), not when the factory is built.
     */
    override fun get(): DeleteFromServerActionCreator =
        createActionCreator(
            radarApiClient = radarApiClientProvider.get(),
            computation = computationProvider.get()
        )

    companion object {
        @JvmStatic
        fun create(
            radarApiClient: Provider<RadarRepository>,
            computation: Provider<Scheduler>
        ): DeleteFromServerActionCreatorFactory = DeleteFromServerActionCreatorFactory(radarApiClient, computation)

        fun createActionCreator(
            radarApiClient: RadarRepository,
            computation: Scheduler
        ): DeleteFromServerActionCreator = DeleteFromServerActionCreator(radarApiClient, computation)
    }
}
