package trip.garrario.bmw.integrity

import io.reactivex.rxjava3.core.Observable as Observable2
import app.config.FeatureFlagSource
import javax.inject.Singleton as Provides
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Persists the last integrity result under the key APP_INTEGRITY and exposes it as a feature flag.
 */
@Provides
class IntegrityStatusStorage(
    reactiveStorage: ReactiveStorage,
) : BaseStorage<Boolean>(
    reactiveStorage = reactiveStorage,
    key = "APP_INTEGRITY",
    classType = Boolean::class.java,
), FeatureFlagSource {

    /**
     * Before any result has been stored the flag reads as false.
     */
    override fun featureEnabled(): Observable2<Boolean> = observableGet()
        .map { it.value ?: false }
}
