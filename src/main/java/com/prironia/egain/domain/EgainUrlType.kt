package com.prironia.egain.domain

/**
 * The holder that defines different types of chat urls
 */
enum class EgainUrlType {
    /**
     * Each constant selects one kind of chat url.
     */
    DAMAGES,
    FAQ,
    NOT_COLLECTIBLE,
    CHECK_FAILED
}
