/*
 * Fetches feature lists from two endpoints and turns each returned name into a Feature. The
 * general toggles are a one-shot Single built on the legacy Retrofit. The whitelisted features
 * follow the account's auth state: each authenticated emission triggers a request through the
 * authenticated call wrapper, and each signed-out emission yields an empty list.
 */
package feature.toggles

import communication.dependencies.UserAccountInteractor
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import retrofit2.Retrofit
import toggle.data.Feature

@Singleton
class FeatureTogglesRepository(
    authRetrofitLegacy: Retrofit,
    authRetrofit: Retrofit,
        private val authenticatedCallWrapper: AuthenticatedCallWrapper,
        private val accountController: UserAccountInteractor
) {
    /**
     * Both APIs are created once for each repository instance, each from the Retrofit passed in at
     * its own constructor position.
     */
    private val togglesApi = authRetrofitLegacy.create(FeatureTogglesApi::class.java)
    private val whitelistApi = authRetrofit.create(WhitelistApi::class.java)

    /**
     * The Long id is sent as its decimal string, so 42 becomes "42", and operatingSystem takes the
     * interface default.
     */
    fun fetchFeatureToggles(locationId: Long, appVersion: String): Single<List<Feature>> {
        return togglesApi
                .featureToggles(locationId = locationId.toString(), appVersion = appVersion)
                .map(FeaturesMapper::map)
    }


    // Whitelisted features are only requested while the user is authenticated.
    fun fetchWhitelistedFeatures(locationId: Long, appVersion: String): Observable<List<Feature>>
        = accountController.observeAuthState()
            .switchMapSingle {isAuthenticated ->
                if (isAuthenticated)
                    // A new request is built for each authenticated emission. switchMapSingle
                    // disposes any request still running when a newer auth state arrives, so a
                    // stale whitelist result cannot be emitted after the empty list for a
                    // sign-out.
                    authenticatedCallWrapper.wrapSingle(
                            whitelistApi.whitelistedFeatures(locationId = locationId.toString(), appVersion = appVersion),
                            tag = "WhiteListedFeatures")
                            .map(WhitelistedFeaturesMapper::map)
                else
                    Single.just(emptyList<Feature>())
            }

    /**
     * Each string is mapped one-to-one through Feature.findByName, so the result has the same size
     * and order as the response.
     */
    private object FeaturesMapper {
        fun map(features: List<String>): List<Feature> {
            return features.map { Feature.findByName(it) }
        }
    }

    /**
     * Applies the same per-name Feature.findByName mapping as FeaturesMapper to the whitelist
     * response, keeping its size and order.
     */
    private object WhitelistedFeaturesMapper {
        fun map(features: List<String>): List<Feature> {
            return features.map { Feature.findByName(it) }
        }
    }
}
