package shape

import app.units.Density
import shape.Dp

/**
 * Corner size that is always zero.
 */
private val ZeroCornerSize: CornerSize = object : CornerSize {
    // Ignores both shape size and density, so every corner built from this object renders square
    // at any size.
    override fun toPx(shapeSize: Long, density: Density): Float = 0f

    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * Specify corner size as percentage value.
 *
 * @param percent The value between `0` and `100`
 *
 * @throws [IllegalArgumentException] if the provided [percent] is out of range
 */
public fun CornerSize(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

/**
 * Specify corner size as a [size] in [Dp].
 */
public fun CornerSize(size: Dp): CornerSize = DpCornerSize(size)
