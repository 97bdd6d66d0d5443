/*
 * Title and message localization keys for a push; either may be null.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class LocalizedPushMessageDto(val titleLocalizedKey: String?, val messageLocalizedKey: String?)
