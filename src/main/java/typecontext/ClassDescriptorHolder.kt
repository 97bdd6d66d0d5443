/*
 * Wraps a class descriptor as a Context2. Equality and hashing use only the descriptor, so holders
 * that share a descriptor behave as equal keys.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.J_2

/**
 * Context backed by a class descriptor; its type is the class's default type.
 */
open class ClassDescriptorHolder(
    final override val classDescriptor: d_2,
    original: ClassDescriptorHolder?
) : Context2, ClassDescriptorOwner {

    /**
     * With no original given, the holder is its own original.
     */
    private val original: ClassDescriptorHolder = original ?: this

    private val descriptor: d_2 = classDescriptor

    override val type: J_2
        get() = classDescriptor.p()

    /**
     * A non-holder yields a null descriptor and so compares false. A subclass instance with the
     * same descriptor compares true.
     */
    override fun equals(other: Any?): Boolean =
            classDescriptor == (other as? ClassDescriptorHolder)?.classDescriptor

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

}
