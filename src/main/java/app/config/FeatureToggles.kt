/*
 * Exposes feature flags reactively: the set of features, a per-feature check as an Observable or
 * as a Single, and the fetched configuration.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import feature.config.FeatureFetchResult
import toggle.data.Feature

interface FeatureToggles {
    fun getFeatures(): Observable<Set<Feature>>
    fun isEnabled(feature: Feature): Observable<Boolean>
    fun observeEnabled(feature: Feature): Single<Boolean>
    fun getConfig(): Observable<FeatureFetchResult>
}
