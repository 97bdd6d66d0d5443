/*
 * Fetches parking spots for a location, converts the response list into model objects with
 * DaltemexMapper, and passes the resulting stream to the logger with a fixed tag.
 */
package provider.daltemex.data

import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Single
import model.Daltemex
import javax.inject.Singleton

@Singleton
class DaltemexApiClient(
    private val backend: ApiCallLogger
) {
    /**
     * The API instance is created on the first fetch, not when the client is constructed.
     */
    private val daltemexApi by lazy {
        backend.createApi(DaltemexApi::class.java)
    }

    fun fetchParkspots(location: String): Single<List<Daltemex>> {
        val rx = daltemexApi
            .listParkspots(location)
            .map(DaltemexMapper)
        return backend.logSingleTag(rx, "EmptyDaltemexProvider")
    }
}
