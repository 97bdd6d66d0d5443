package codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes the elements of a structured value one by one.
 * Each element is addressed by the [SerialDescriptor] of the structure and its index in it.
 */
public interface CompositeEncoder {
    // region: Primitives

    /**
     * Encodes the primitive element at [index] of the structure described by [descriptor].
     */
    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    /**
     * Like the boolean variant, each of these writes one primitive element, addressed by the
     * structure's descriptor and the element's index in it.
     */
    public fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
    public fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
    public fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    public fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    public fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    // endregion
    // region: Inline

    /**
     * Returns an [Encoder] for the element at [index] of the structure described by [descriptor].
     */
    public fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder

    // endregion
    // region: General-purpose

    /**
     * Encodes the element at [index] of the structure described by [descriptor] with the given [serializer].
     */
    public fun <T : Any?> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    )
    /**
     * Non-null counterpart of the nullable variant: the value is handed to the serializer as is,
     * so the serializer must accept T itself.
     */
    public fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )

    // endregion
    // region: Structure

    /**
     * Denotes the end of the structure described by [descriptor].
     */
    public fun endStructure(descriptor: SerialDescriptor)

    // endregion

    /**
     * Checks whether the element at [index] of [descriptor] should be encoded.
     * Every element is encoded by default.
     */
    public fun shouldEncodeElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Boolean = true
}
