/*
 * Lazily creates one Retrofit converter factory from the shared Moshi instance, then reuses it on
 * every access.
 */
package communication.client.components.converter

import communication.serialization.internal.moshi
import retrofit2.converter.moshi.MoshiConverterFactory

private val moshiConverterLazy = lazy { MoshiConverterFactory.create(moshi.value) }

val moshiConverter get() = moshiConverterLazy.value
