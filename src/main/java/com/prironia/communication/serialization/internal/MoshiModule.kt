/*
 * Builds the single Moshi instance the serialization layer uses, created on the first read of its
 * value and then shared; TypedItemMoshiAdapter also reads this same value to decode nested items.
 * Moshi asks adapters and factories in the order they were added, so the first one that handles a
 * type wins. KotlinJsonAdapterFactory, added with addLast, only handles types that nothing earlier
 * claimed.
 */
package com.prironia.communication.serialization.internal

import sysalio.velbetia.sdk.serialization.LeadingJsonAdapterFactory
import sysalio.velbetia.sdk.serialization.TrailingJsonAdapterFactory
import com.prironia.communication.serialization.internal.adapters.BigDecimalMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.CurrencyMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.LocalDateMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.LocalDateTimeMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.MoshiSealedJsonAdapterFactory
import com.prironia.communication.serialization.internal.adapters.OffsetDateTimeMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.TypedItemMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.ZoneIdMoshiAdapter
import com.prironia.communication.serialization.internal.adapters.ZonedDateTimeMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.LazyThreadSafetyMode

/**
 * With PUBLICATION mode, concurrent first reads may each build a Moshi, but only one result is
 * stored and returned to every caller.
 */
internal val moshi: Lazy<Moshi> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    Moshi.Builder()
        .add(LeadingJsonAdapterFactory)
        .add(ZoneIdMoshiAdapter)
        .add(LocalDateMoshiAdapter)
        .add(LocalDateTimeMoshiAdapter)
        .add(OffsetDateTimeMoshiAdapter)
        .add(ZonedDateTimeMoshiAdapter)
        .add(TypedItemMoshiAdapter)
        .add(BigDecimalMoshiAdapter)
        .add(CurrencyMoshiAdapter)
        .add(MoshiSealedJsonAdapterFactory)
        .add(TrailingJsonAdapterFactory)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
