package cow.communication.serialization

import cow.communication.serialization.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import serialization.adapters.CurrencyMoshiAdapter
import serialization.adapters.DateMoshiAdapter
import serialization.adapters.classes.NullFallbackEnumFactory

/**
 * Incoming reads need ServerEventAdapterFactory so that Incoming subtypes resolve from eventType;
 * KotlinJsonAdapterFactory goes last so every added factory is tried before reflection.
 */
internal val moshiIncoming: Lazy<Moshi> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    Moshi.Builder()
        .add(NullFallbackEnumFactory.instance)
        .add(CurrencyMoshiAdapter.adapter)
        .add(DateMoshiAdapter.adapter)
        .add(ServerEventAdapterFactory)
        .add(NullFallbackEnumFactory.instance)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}

/**
 * Outgoing writes omit the server event factory; the Outgoing envelope comes from OutgoingAdapter
 * instead.
 */
internal val moshiOutgoing: Lazy<Moshi> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    Moshi.Builder()
        .add(NullFallbackEnumFactory.instance)
        .add(CurrencyMoshiAdapter.adapter)
        .add(DateMoshiAdapter.adapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
