package app.entrypoint

import io.reactivex.rxjava3.core.Single
import trip.currentrentalmessage.domain.MessageType

interface PeldeDexMessageSource {
    /**
     * Returns the next new message for the current rental.
     */
    fun next() : Single<MessageType>
}
