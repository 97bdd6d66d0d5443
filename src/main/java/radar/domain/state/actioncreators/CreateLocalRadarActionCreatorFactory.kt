/*
 * Builds CreateLocalRadarActionCreator instances for Dagger. get() resolves each of the three
 * providers afresh on every call and hands the values to createActionCreator, which just calls the
 * constructor. The static create only wraps providers, so nothing is resolved until get() runs.
 */
package radar.domain.state.actioncreators

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import storage.SharedPreferenceWrapper
import userLocation.UserLocationStreams

class CreateLocalRadarActionCreatorFactory(
    private val userLocationProviderProvider: Provider<UserLocationStreams>,
    private val sharedPreferenceWrapperProvider: Provider<SharedPreferenceWrapper>,
    private val computationProvider: Provider<Scheduler>
) : Factory<CreateLocalRadarActionCreator> {
    /**
     * Each call builds a new creator from whatever the providers return now; any reuse of one
     * instance depends on how the providers are scoped.
     */
    override fun get(): CreateLocalRadarActionCreator =
            createActionCreator(
                    userLocationProvider = userLocationProviderProvider.get(),
                    sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get(),
                    computation = computationProvider.get()
            )

    companion object {
        @JvmStatic
        fun create(
            userLocationProvider: Provider<UserLocationStreams>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
            computation: Provider<Scheduler>
        ): CreateLocalRadarActionCreatorFactory =
                CreateLocalRadarActionCreatorFactory(
                        userLocationProviderProvider = userLocationProvider,
                        sharedPreferenceWrapperProvider = sharedPreferenceWrapper,
                        computationProvider = computation
                )

        // Lets callers that already hold resolved dependencies build the creator without going
        // through providers.
        fun createActionCreator(
            userLocationProvider: UserLocationStreams,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
            computation: Scheduler
        ): CreateLocalRadarActionCreator =
                CreateLocalRadarActionCreator(
                        userLocationProvider = userLocationProvider,
                        sharedPreferenceWrapper = sharedPreferenceWrapper,
                        computation = computation
                )
    }
}
