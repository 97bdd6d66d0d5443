/*
 * Persists the last integrity result under the key APP_INTEGRITY and exposes it as a feature flag.
 */
package trip.garrario.bmw.integrity

import io.reactivex.rxjava3.core.Observable
import app.config.FeatureFlagSource
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class IntegrityStatusStorage(
    reactiveStorage: ReactiveStorage,
) : BaseStorage<Boolean>(
    reactiveStorage = reactiveStorage,
    key = "APP_INTEGRITY",
    classType = Boolean::class.java,
), FeatureFlagSource {

    /**
     * True means the last stored check found the app compromised. An empty slot maps to false.
     */
    override fun featureEnabled(): Observable<Boolean> = observableGet()
        .map { it.value ?: false }
}
