package app.config

import communication.api.outage.dto.OutageMessageDto
import io.reactivex.rxjava3.core.Single

/**
 * One-shot fetch of outage messages; the tag only labels retry and failure logs.
 */
interface OutageMessageSource {

    /**
     * Fetches the current outage messages.
     *
     * @param retryLogTag A log tag/context that is forwarded to retry logic. Implementations may use it to tag
     * log outputs during retries and failures.
     * @return A [Single] that resolves to a list of [OutageMessageDto].
     */
    fun fetchOutageMessages(retryLogTag: String): Single<List<OutageMessageDto>>

}
