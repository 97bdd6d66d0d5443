/*
 * Packs two Float components into one Long so a velocity can be held without an object allocation,
 * with x in the high 32 bits and y in the low 32 bits. Arithmetic unpacks both components, works
 * on each separately and packs a new value.
 */
package app.units

@JvmInline
value class VelocityVector private constructor(
    private val packedValue: Long,
) {
    /**
     * The y bits are masked because a negative y sign-extends: -1f has raw bits 0xBF800000, which
     * becomes 0xFFFFFFFFBF800000 as a Long, and without the mask it would overwrite x.
     */
    constructor(x: Float, y: Float) : this((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffff_ffffL))

    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits((packedValue and 0xffff_ffffL).toInt())

    operator fun plus(other: VelocityVector): VelocityVector {
        return VelocityVector(
            x + other.x,
            y + other.y
        )
    }

    operator fun minus(other: VelocityVector): VelocityVector {
        return VelocityVector(
            x - other.x,
            y - other.y
        )
    }

    operator fun times(operand: Float): VelocityVector {
        return VelocityVector(
            x * operand,
            y * operand
        )
    }

    fun copy(x: Float = this.x, y: Float = this.y): VelocityVector {
        return VelocityVector(x, y)
    }

    override fun toString(): String {
        return "($x, $y) px/sec"
    }

    companion object Constants {
        val zero = VelocityVector(0f, 0f)
    }
}
