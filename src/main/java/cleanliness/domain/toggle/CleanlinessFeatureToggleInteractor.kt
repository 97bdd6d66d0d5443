/*
 * Ties app lifecycle events to one network subscription. onForeground subscribes to the client's
 * enabled-locations source, maps each list to location IDs and passes them to the repository.
 * onBackground cancels whatever is still running.
 */
package cleanliness.domain.toggle

import dagger.Lazy
import cleanliness.data.EnabledLocationDto
import communication.net.withConnectivityTagSharedFlow
import featuretoggle.FeatureToggleClient
import featuretoggle.FeatureToggleRepository
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.CompositeDisposable
import lifecycle.AppLifecycleListener
import rx.observers.subscribeStrictly
import javax.inject.Singleton

/**
 * Interactor that, whenever the app comes to the foreground, fetches the locations where the
 * cleanliness feature is enabled and stores their IDs in the feature toggle repository.
 */
@Singleton
class CleanlinessFeatureToggleInteractor(
    private val client: Lazy<FeatureToggleClient>,
    private val featureToggleRepository: Lazy<FeatureToggleRepository>,
) : AppLifecycleListener {
    /**
     * Holds the foreground subscriptions so onBackground can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun onBackground() {
        // Uses clear rather than dispose so the container stays reusable and the next onForeground
        // can add to it.
        disposables.clear()
    }

    override fun onForeground() {
        // Each foreground adds a new subscription, and both Lazy dependencies are first resolved
        // here rather than at construction.
        disposables.add(
            client.get()
                .enabledLocations.withConnectivityTagSharedFlow("CleanlinessFeatureToggleApi.getEnabledLocation")
                .map(LocationIdMapper)
                .subscribeStrictly(
                    onSuccess = {
                        featureToggleRepository.get().updateEnabledLocations(it)
                    },
                )
        )
    }

    /**
     * Reduces each DTO to its locationId, keeping order and duplicates; an empty list maps to an
     * empty list.
     */
    private object LocationIdMapper : Function<List<EnabledLocationDto>,
            List<Int>> {
        override fun apply(it: List<EnabledLocationDto>): List<Int> =
            it.map { dto -> dto.locationId }
    }
}
