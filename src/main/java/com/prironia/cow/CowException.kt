/*
 * A runtime exception whose message comes from a fixed Kind. Instances can only be made through
 * the two static factories. Equality and hashing use only the kind, so two disconnection errors
 * are always equal.
 */
package com.prironia.cow

class CowException private constructor(val kind: Kind) : RuntimeException(kind.message) {
    enum class Kind(val message: String) {
        DISCONNECTION("Cow disconnected while performing a request"),
        NOT_CONNECTED("Cow request preconditions timed out")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CowException

        return kind == other.kind
    }

    override fun hashCode(): Int {
        return kind.hashCode()
    }

    companion object {
        @JvmStatic
        fun disconnectionError() = CowException(Kind.DISCONNECTION)

        @JvmStatic
        fun notConnectedError() = CowException(Kind.NOT_CONNECTED)
    }
}
