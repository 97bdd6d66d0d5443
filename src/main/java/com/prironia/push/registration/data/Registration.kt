package com.prironia.push.registration.data

import androidx.annotation.Keep

/**
 * Kept so the stored form survives shrinking; renaming or dropping fields changes how saved
 * registrations read back.
 */
@Keep
data class Registration(
    val token: String,
    val topics: Set<String>,
    // If the token has been marked as deleted,
    // this means the new client for this token has to be set
    // up even if the new token is the same as the saved one.
    // This is needed to make sure the new client is set up
    // even if unregister call failed after logging out.
    val markedAsDeleted: Boolean = false
)
