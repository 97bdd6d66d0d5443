package shape

import app.units.Density

/**
 * Defines the size of the shape corner.
 */
public fun interface CornerSize {
    /**
     * Computes the pixel value of the corner size for a given [density].
     *
     * @param shapeSize The size of the shape.
     * @param density The density of the draw target.
     *
     * @return The corner size in pixels.
     */
    public fun toPx(shapeSize: Long, density: Density): Float
}
