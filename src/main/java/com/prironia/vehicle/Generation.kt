/*
 * Maps a generation string onto a known constant and falls back to UNDEFINED, so parse never
 * returns null.
 */
package com.prironia.vehicle

enum class Generation() {
    CS4,
    UNDEFINED;

    companion object {
        private val allValues = values()

        /**
         * Case is ignored: "cs4" gives CS4, while "x" gives UNDEFINED.
         */
        fun parse(generation: String?): Generation {
            return when (generation) {
                null -> UNDEFINED
                else -> (allValues.find { it.name.equals(generation, true) }) ?: UNDEFINED
            }
        }

        @JvmStatic
        fun fromString(value: String?): Generation = parse(value)
    }}
