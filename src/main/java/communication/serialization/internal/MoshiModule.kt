/*
 * Builds one shared, lazily created Moshi instance with the project's enum, date-time, typed-item,
 * decimal, currency, sealed-class and singleton adapters. Moshi consults adapters in the order
 * they are added, so these custom ones take precedence. KotlinJsonAdapterFactory, added with
 * addLast, only handles types that none of them claim.
 */
package communication.serialization.internal

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import communication.serialization.internal.adapters.TypedItemMoshiAdapter
import datetime.serialization.adapters.LocalDateMoshiAdapter
import datetime.serialization.adapters.LocalDateTimeMoshiAdapter
import datetime.serialization.adapters.OffsetDateTimeMoshiAdapter
import datetime.serialization.adapters.ZoneIdMoshiAdapter
import datetime.serialization.adapters.ZonedDateTimeMoshiAdapter
import kotlin.LazyThreadSafetyMode
import serialization.adapters.BigDecimalMoshiAdapter
import serialization.adapters.CurrencyMoshiAdapter
import serialization.adapters.classes.MoshiSealedJsonAdapterFactory
import serialization.adapters.classes.NullFallbackEnumFactory
import serialization.adapters.classes.SingletonAdapterFactory

/**
 * PUBLICATION mode lets concurrent first accesses each run the builder, but every caller gets the
 * first value stored. Laziness also lets TypedItemMoshiAdapter, which is registered here, read
 * moshi.value during parsing without a cycle at construction time.
 */
internal val moshi = lazy(LazyThreadSafetyMode.PUBLICATION) {
    Moshi.Builder()
        .add(NullFallbackEnumFactory)
        .add(ZoneIdMoshiAdapter)
        .add(LocalDateMoshiAdapter)
        .add(LocalDateTimeMoshiAdapter)
        .add(OffsetDateTimeMoshiAdapter)
        .add(ZonedDateTimeMoshiAdapter)
        .add(TypedItemMoshiAdapter)
        .add(BigDecimalMoshiAdapter)
        .add(CurrencyMoshiAdapter)
        .add(MoshiSealedJsonAdapterFactory)
        .add(SingletonAdapterFactory)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
