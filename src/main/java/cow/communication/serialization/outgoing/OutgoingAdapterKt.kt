/*
 * Wraps the receiver adapter in an OutgoingAdapter, using it as the delegate. The envelope values
 * are passed by name, so their order differs safely between the two signatures.
 */
@file:JvmName("OutgoingAdapterKt")

package cow.communication.serialization.outgoing

import com.squareup.moshi.JsonAdapter
import cow.communication.events.toServer.Outgoing

internal fun <T : Outgoing> JsonAdapter<T>.addOutgoingAdapter(
    timestamp: Long,
    appLanguage: String,
    appVersion: String,
    errorCode: Int?,
    errorMsg: String?
): JsonAdapter<T> {
    return OutgoingAdapter(
        appVersion = appVersion,
        appLanguage = appLanguage,
        errorCode = errorCode,
        errorMsg = errorMsg,
        timestamp = timestamp,
        delegatedAdapter = this
    )
}
