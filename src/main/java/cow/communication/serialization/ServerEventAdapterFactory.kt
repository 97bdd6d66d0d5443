/*
 * Provides Moshi with a polymorphic adapter for types annotated with the "server_event" generator.
 * It selects the concrete Incoming subclass from the "eventType" field.
 */
package cow.communication.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import cow.communication.events.fromServer.Incoming
import cow.communication.events.fromServer.IncomingEventType
import java.lang.reflect.Type

internal object ServerEventAdapterFactory : JsonAdapter.Factory {

    private const val GENERATOR_TYPE = "server_event"
    private const val TYPE_FIELD = "eventType"

    /**
     * This adapter is used to deserialize events from server based on '@JsonClass(generator = "server_event")' annotations and their subtypes are resolved based on [IncomingEventType]
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        val json = rawType.getAnnotation(JsonClass::class.java)
        // Returning null makes Moshi move on to the next factory for every other type.
        if (json == null || json.generator != GENERATOR_TYPE) return null

        // A new polymorphic factory is built on each call, registering each enum entry's impl
        // class under the entry name. For example, "eventType":"FOO" decodes with FOO's impl if
        // FOO is an entry. Unknown labels give null rather than an exception.
        return IncomingEventType.entries
            .fold(PolymorphicJsonAdapterFactory.of(Incoming::class.java, TYPE_FIELD)) { factory, eventType ->
                factory.withSubtype(eventType.impl.java, eventType.name)
            }
            .withDefaultValue(null)
            .create(type, annotations, moshi)
    }
}
