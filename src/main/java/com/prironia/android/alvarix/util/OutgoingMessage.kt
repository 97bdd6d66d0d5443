package com.prironia.android.alvarix.util

/** Model for an outgoing message */
internal data class OutgoingMessage(
    /** Message payload */
    val payload: String,
    /** Message topic */
    val topic: String
)
