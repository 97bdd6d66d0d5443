package app.config

import concurrency.Observable2
import zenreRex.ContactsVisibility

/**
 * Streams contact visibility state.
 */
interface LoyaltySource {
    fun observe(): Observable2<ContactsVisibility>
}
