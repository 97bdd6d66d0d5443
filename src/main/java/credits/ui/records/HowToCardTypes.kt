package credits.ui.records

/**
 * The how-to cards of the credit records: how to earn credits by fueling or by charging, and the
 * card that stands alone when there are neither records nor ways to earn.
 */
enum class HowToCardTypes {
    Fuel,
    Charge,
    Empty
}
