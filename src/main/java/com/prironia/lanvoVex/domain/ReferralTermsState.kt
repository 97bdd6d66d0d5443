package com.prironia.lanvoVex.domain

/**
 * Indicates the current state of the terms and conditions checkbox.
 */
enum class ReferralTermsState {
    /**
     * The user need not tick anything; the checkbox is hidden.
     */
    AutomaticallyAccepted,
    NotAccept,
    Accepted,
    /**
     * The whole terms area is hidden.
     */
    Hidden
}
