/*
 * Enumerates four button variants: Primary, Secondary, Outlined and TextButton.
 */
package common.design.compose.elements

enum class ButtonType {
    Primary,
    Secondary,
    Outlined,
    TextButton
}
