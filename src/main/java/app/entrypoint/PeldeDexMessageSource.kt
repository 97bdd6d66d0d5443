package app.entrypoint

import io.reactivex.rxjava3.core.Single as w_2
import trip.currentrentalmessage.domain.MessageType

interface PeldeDexMessageSource {
    /**
     * Returns the next new message for the current rental.
     */
    fun next() : w_2<MessageType>
}
