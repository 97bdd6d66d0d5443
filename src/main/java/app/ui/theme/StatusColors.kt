/*
 * Describes colors for four statuses: idle, loading, success and error. A shared base declares
 * seven colors, all Color.Unspecified. Each state class overrides only the colors it uses, and the
 * rest read Unspecified from the base.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

abstract class StatusColors {

    open val idle: Idle = Idle()
    open val loading: Loading = Loading()
    open val success: Success = Success()
    open val error: Error = Error()

    /**
     * Each property is open so the state classes can override it. The base constructor still runs
     * with these defaults.
     */
    abstract class StatusColorsBase(
        open val border: Color = Color.Unspecified,
        open val progressBarPrimary: Color = Color.Unspecified,
        open val progressBarSecondary: Color = Color.Unspecified,
        open val iconsTint: Color = Color.Unspecified,
        open val messageBorder: Color = Color.Unspecified,
        open val messageBackground: Color = Color.Unspecified,
        open val messageContent: Color = Color.Unspecified,
    )

    /**
     * Idle sets only the border and icon tint, and its progress bar and message colors stay
     * Unspecified. Its data class equals and copy cover only these two.
     */
    data class Idle(
        override val border: Color = Color.Unspecified,
        override val iconsTint: Color = Color.Unspecified,
    ) : StatusColorsBase()

    /**
     * Loading adds both progress bar colors but no message colors.
     */
    data class Loading(
        override val border: Color = Color.Unspecified,
        override val iconsTint: Color = Color.Unspecified,
        override val progressBarPrimary: Color = Color.Unspecified,
        override val progressBarSecondary: Color = Color.Unspecified,
    ) : StatusColorsBase()

    /**
     * Success and Error override the same five colors: border, icon tint and the three message
     * colors. Both leave the progress bar colors Unspecified.
     */
    data class Success(
        override val border: Color = Color.Unspecified,
        override val iconsTint: Color = Color.Unspecified,
        override val messageBorder: Color = Color.Unspecified,
        override val messageBackground: Color = Color.Unspecified,
        override val messageContent: Color = Color.Unspecified,
    ) : StatusColorsBase()

    /**
     * Inside StatusColors, the name Error refers to this nested class rather than kotlin.Error.
     */
    data class Error(
        override val border: Color = Color.Unspecified,
        override val iconsTint: Color = Color.Unspecified,
        override val messageBorder: Color = Color.Unspecified,
        override val messageBackground: Color = Color.Unspecified,
        override val messageContent: Color = Color.Unspecified,
    ) : StatusColorsBase()
}
