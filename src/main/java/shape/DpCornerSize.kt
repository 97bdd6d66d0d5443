package shape

import app.units.Density
import shape.Dp

/**
 * Specify corner size as a [size] in [Dp].
 *
 * @param size corner size in [Dp]
 */
internal class DpCornerSize(private val size: Dp) : CornerSize {

    /**
     * Independent of shapeSize: a corner of 4.dp gives the same pixel size on small and large
     * shapes.
     */
    override fun toPx(shapeSize: Long, density: Density): Float = density.toPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
