package app.config

import app.connectivity.retrySingleWhenConnected
import communication.api.outage.OutageMessageApi
import communication.api.outage.dto.OutageMessageDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The [OutageMessageSource] of the full screen messages: the backend's messages, a failed call
 * retried once the network is back, its retries logged under the caller's tag.
 */
class OutageMessageRepository(
    private val api: OutageMessageApi,
    private val isConnected: Observable<Boolean>,
) : OutageMessageSource {
    override fun fetchOutageMessages(retryLogTag: String): Single<List<OutageMessageDto>> =
        api.getMessages().retrySingleWhenConnected(isConnected, retryLogTag)
}
