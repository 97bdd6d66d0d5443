/*
 * Streams a Boolean through featureEnabled() as an Observable.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface FeatureFlagSource {
    fun featureEnabled(): Observable<Boolean>
}
