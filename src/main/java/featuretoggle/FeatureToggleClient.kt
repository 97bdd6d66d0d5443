package featuretoggle

import cleanliness.data.EnabledLocationDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * The cleanliness backend's feature toggle: the locations where the cleanliness report is enabled.
 */
interface FeatureToggleClient {
    @get:GET("enabledLocations")
    val enabledLocations: Single<List<EnabledLocationDto>>
}
