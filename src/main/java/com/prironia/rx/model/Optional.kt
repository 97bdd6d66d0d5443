package com.prironia.rx.model

/**
 * A lightweight Optional implementation as a data class.
 */
data class Optional<T>(val value: T?) {
    companion object {
        fun <T> empty(): Optional<T> = Optional(null)
    }

    /**
     * A wrapped null counts as empty, so Optional(null) and empty() are equal.
     */
    fun isEmpty(): Boolean = value == null
    fun isNotEmpty(): Boolean = !isEmpty()
}
