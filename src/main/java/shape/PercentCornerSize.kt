package shape

import app.units.Density
import geometry.minDimension

/**
 * Specify corner size as percentage value.
 *
 * @param percent The value between `0` and `100`
 *
 * @throws [IllegalArgumentException] if the provided [percent] is out of range
 */
internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        // Values outside [0, 100] are rejected at construction, so toPx never scales by more than
        // the whole dimension.
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    /**
     * With a minimum dimension of 80 and percent 50, this returns 80 * 0.5 = 40 px.
     */
    override fun toPx(shapeSize: Long, density: Density): Float =
        shapeSize.minDimension() * (percent / 100f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
