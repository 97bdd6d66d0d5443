package shape

import shape.Dp

/**
 * Create new shape with all corners set to the same percentage value.
 *
 * @param percent The value between `0` and `100`.
 *
 * @throws [IllegalArgumentException] if the provided [percent] is out of range
 */
public fun percent(percent: Int): CornerBasedShape = all(CornerSize(percent))

/**
 * Create new shape with all corners set to the same [corner] size.
 */
public fun all(corner: CornerSize): CornerBasedShape =
    CornerBasedShape(corner, corner, corner, corner)

/**
 * Create new shape with all corners set to the same [size].
 */
public fun dp(size: Dp): CornerBasedShape = all(CornerSize(size))

/**
 * Create new shape with the provided values of corners.
 *
 */
public fun corners(
    topStart: Dp,
    topEnd: Dp,
    bottomEnd: Dp,
    bottomStart: Dp
): CornerBasedShape =
    CornerBasedShape(
        CornerSize(topStart),
        CornerSize(topEnd),
        CornerSize(bottomEnd),
        CornerSize(bottomStart)
    )

/**
 * Shape with all corners set to 50 percent.
 */
public val defaultShape: CornerBasedShape = percent(50)
