/*
 * A JVM member given by name and descriptor; toString is final and delegates to asString, so
 * subclasses format only through asString.
 */
package metadata.model

sealed class JvmMemberSignature {

    data class Field(override val name: String, override val desc: String) : JvmMemberSignature() {
        override fun asString(): String = name + desc
    }

    data class Method(override val name: String, override val desc: String) : JvmMemberSignature() {
        /**
         * A colon separates the parts here, unlike in Field: name foo and desc (I)V give foo:(I)V.
         */
        override fun asString(): String = name + ":" + desc
    }

    abstract val name: String
    abstract val desc: String

    abstract fun asString (): String

    final override fun toString (): String = asString()
}
