package credits.ui.records

/**
 * What the credit records page reports: its back and help buttons and the fuel and charge cards'
 * buttons.
 */
enum class ClickEvent {
    BACK,
    HELP,
    FUEL,
    CHARGE
}
