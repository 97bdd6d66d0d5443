package app.radar.api

import communication.net.withConnectivityTagSingle
import app.config.PushTokenSource
import fa.a_2
import fa.w_2
import p8.b_2
import radar.Radar
import radar.data.api.dto.RadarDto
import radar.data.api.dto.convert

@b_2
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
     * The uuid is cleared before sending so the create call never carries a client-side
     * identifier.
     */
    fun saveRadar(radar: Radar): w_2<Radar> =
        fetchToken()
            .F { token -> buildRequest(token, radar.copy(uuid = null)) }
            .x { radarRequest -> radarApi.createRadar(radarRequest.token, radarRequest.radar) }
            .F(RadarDto::convert)

    /**
     * Throws synchronously, before any token is fetched, when the radar has no uuid.
     */
    fun deleteRadar(radar: Radar): a_2 =
        (radar.uuid ?: throw IllegalArgumentException("Can't delete a radar that has no UUID"))
            .let { uuid: String -> fetchToken().y { token -> radarApi.deleteRadar(token, uuid) } }

    fun getRadars(): w_2<List<Radar>> =
        fetchToken()
            .x { token ->
                radarApi.getRadars(token).withConnectivityTagSingle("RadarApiClient.getRadars")
            }
            .F(List<RadarDto>::convert)

    /**
     * Like delete, a missing uuid throws at call time rather than inside the returned stream; the
     * message text mentions delete even here.
     */
    fun updateRadar(radar: Radar): w_2<Radar> =
        (radar.uuid ?: throw IllegalArgumentException("Can't delete a radar that has no UUID"))
            .let { uuid: String ->
                fetchToken()
                    .x { token -> radarApi.updateRadar(token, uuid, radar.convert()) }
                    .F(RadarDto::convert)
            }

    /**
     * Pairs the token with the converted body only to carry both through the chain.
     */
    private data class RadarRequest(
        val token: String,
        val radar: RadarDto
    )
}
