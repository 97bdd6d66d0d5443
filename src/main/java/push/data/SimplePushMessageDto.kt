/*
 * Holds a plain title and message text, both non-null strings.
 */
package push.data

import androidx.annotation.Keep

@Keep
internal data class SimplePushMessageDto(
    val title: String,
    val message: String
)
