/*
 * Turns a raw server JSON string into an Incoming event through the incoming Moshi instance. Any
 * exception is wrapped, logged and reported to Crashlytics, and null is returned instead.
 */
package cow.communication.serialization

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import alvarix.CowLog
import cow.communication.events.fromServer.Incoming

internal object ServerBaseEventDeserializer {

    fun deserialize(deserializable: String): Incoming? {
        return try {
            moshiIncoming.value
                .adapter(Incoming::class.java)
                .fromJson(deserializable)
        } catch (e: Exception) {
            val exception = MoshiDeserializationException(e)
            CowLog.e(
                this.javaClass.simpleName,
                "could not deserialize server base event",
                exception
            )

            // Reporting is guarded separately so that a Crashlytics failure cannot escape from
            // deserialize.
            try {
                Firebase.crashlytics.recordException(exception)
            } catch (e: Exception) {
                // noop
            }
            // Callers therefore get null both for malformed input and for a JSON null literal.
            null
        }
    }

    private data class MoshiDeserializationException(val exception: Exception) : Throwable(exception)
}
