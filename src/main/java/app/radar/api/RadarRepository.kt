/*
 * Lets callers work with Radar domain objects over RadarApi. Every operation first fetches the
 * push token and passes it as the path segment. Radar is converted to RadarDto on the way out and
 * back on the way in.
 */
package app.radar.api

import communication.net.withConnectivityTagSharedFlow
import app.config.PushTokenSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import radar.Radar
import radar.data.api.dto.RadarDto
import radar.data.api.dto.convert

@Singleton
class RadarRepository(
    private val radarApi: RadarApi,
    private val pushTokenProvider: PushTokenSource
) {
    private fun buildRequest(token: String, radar: Radar) =
        RadarRequest(
            token = token,
            radar = radar.convert()
        )

    private fun fetchToken() = pushTokenProvider.fetchToken()

    /**
     * The uuid is cleared before conversion, so the create request never carries an identifier
     * from the caller's copy.
     */
    fun saveRadar(radar: Radar): Single<Radar> =
        fetchToken()
            .map { token -> buildRequest(token, radar.copy(uuid = null)) }
            .flatMap { radarRequest -> radarApi.createRadar(radarRequest.token, radarRequest.radar) }
            .map(RadarDto::convert)

    /**
     * A radar without a uuid throws here, while the expression is built, before any Completable
     * exists. The error therefore reaches the caller directly rather than through onError.
     */
    fun deleteRadar(radar: Radar): Completable =
        (radar.uuid ?: throw IllegalArgumentException("Can't delete a radar that has no UUID"))
            .let { uuid: String -> fetchToken().flatMapCompletable { token -> radarApi.deleteRadar(token, uuid) } }

    fun getRadars(): Single<List<Radar>> =
        fetchToken()
            .flatMap { token ->
                radarApi.getRadars(token).withConnectivityTagSharedFlow("RadarApiClient.getRadars")
            }
            .map(List<RadarDto>::convert)

    /**
     * As with delete, a null uuid throws synchronously; the token fetch and request run only on
     * subscription.
     */
    fun updateRadar(radar: Radar): Single<Radar> =
        (radar.uuid ?: throw IllegalArgumentException("Can't delete a radar that has no UUID"))
            .let { uuid: String ->
                fetchToken()
                    .flatMap { token -> radarApi.updateRadar(token, uuid, radar.convert()) }
                    .map(RadarDto::convert)
            }

    /**
     * Carries the token and converted DTO from the map step into the flatMap that issues the
     * create call.
     */
    private data class RadarRequest(
        val token: String,
        val radar: RadarDto
    )
}
