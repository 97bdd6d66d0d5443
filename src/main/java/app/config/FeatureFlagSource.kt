package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Feature flag state delivered as a stream so consumers follow changes.
 */
interface FeatureFlagSource {
    fun featureEnabled(): Observable2<Boolean>
}
