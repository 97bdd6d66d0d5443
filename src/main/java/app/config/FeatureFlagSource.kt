package app.config

import concurrency.Observable2

/**
 * Feature flag state delivered as a stream so consumers follow changes.
 */
interface FeatureFlagSource {
    fun featureEnabled(): Observable2<Boolean>
}
