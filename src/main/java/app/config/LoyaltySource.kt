package app.config

import io.reactivex.rxjava3.core.Observable as Observable2
import zenreRex.ContactsVisibility

/**
 * Streams contact visibility state.
 */
interface LoyaltySource {
    fun observe(): Observable2<ContactsVisibility>
}
