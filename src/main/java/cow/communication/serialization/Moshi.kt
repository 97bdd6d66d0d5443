/*
 * Builds two lazily created Moshi instances: the incoming one adds the server-event polymorphic
 * factory, while the outgoing one has only the shared enum, currency and date adapters.
 */
package cow.communication.serialization

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import serialization.adapters.CurrencyMoshiAdapter
import serialization.adapters.DateMoshiAdapter
import serialization.adapters.classes.NullFallbackEnumFactory

/**
 * PUBLICATION lets concurrent first calls each run the builder, but only the first result is
 * stored.
 */
internal val moshiIncoming: Lazy<Moshi> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    Moshi.Builder()
        .add(NullFallbackEnumFactory)
        .add(CurrencyMoshiAdapter)
        .add(DateMoshiAdapter)
        .add(ServerEventAdapterFactory)
        .add(NullFallbackEnumFactory)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}

internal val moshiOutgoing: Lazy<Moshi> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    Moshi.Builder()
        .add(NullFallbackEnumFactory)
        .add(CurrencyMoshiAdapter)
        .add(DateMoshiAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
