/*
 * Supplies colors for station-based and free-floating map pins. Each pin adds a bullet color to
 * its background and content pair, and every color defaults to Color.Unspecified.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

abstract class MapPinColors {
    open val stationBased: StationBased = StationBased()
    open val freeFloating: FreeFloating = FreeFloating()

    // The stored bullet is never read; subclasses provide [bullet] themselves.
    abstract class PinColorsBase(private val initialBullet: Color = Color.Unspecified) :
        BaseColors() {

        // Both data classes take this as a constructor parameter, so it is part of their equals
        // and copy.
        abstract val bullet: Color
    }

    /**
     * The parameters run content, background, bullet, so positional calls use a different order
     * from the other color classes.
     */
    data class StationBased(
        override val content: Color = Color.Unspecified,
        override val background: Color = Color.Unspecified,
        override val bullet: Color = Color.Unspecified,
    ) : PinColorsBase()

    data class FreeFloating(
        override val content: Color = Color.Unspecified,
        override val background: Color = Color.Unspecified,
        override val bullet: Color = Color.Unspecified,
    ) : PinColorsBase()
}
