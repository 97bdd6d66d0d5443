package app.info.display

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object AmountFormatter {
    /**
     * List of [Currency] symbol by currency code
     */
    private val CURRENCY_SYMBOLS = hashMapOf(
        "EUR" to "€",
        "USD" to "$",
        "DKK" to "kr.",
        "HUF" to "Ft"
    )

    /**
     * Format the currency according to the correct number format of the given currency
     *
     * @param value Value to be formatted
     * @param currency The Currency to include symbol
     * @param removeFractionZeros Whether to remove extra zeros in the fractional part (e.g. 1.00 -> 1)
     */
    @JvmStatic
    fun formatCurrency(
        value: Double,
        currency: Currency,
        removeFractionZeros: Boolean = false
    ): String {
        // Unknown codes use the device locale, so separators and symbol placement vary by device.
        fun getLocale(currencyCode: String?) = when (currencyCode) {
            "DKK" -> Locale("da", "DK")
            "EUR" -> Locale.GERMANY
            "HUF" -> Locale("hu", "HU")
            "USD" -> Locale.US
            else -> Locale.getDefault()
        }

        // Only the minimum is lowered, so 1.00 drops its zeros but a nonzero fraction still
        // prints.
        fun getFractionDigits() =
            if (removeFractionZeros || currency.currencyCode == "HUF") 0 else 2

        val currencyCode = currency.currencyCode
        val formatter = NumberFormat.getCurrencyInstance(getLocale(currencyCode))

        formatter.apply {
            // Setting the currency after choosing the locale makes the output use this currency
            // rather than the locale's own.
            this.currency = currency
            minimumFractionDigits = getFractionDigits()
        }
        val unformattedCurrency = formatter.format(value)

        // Replaces the ISO code only where the formatter printed it; any other output is returned
        // unchanged.
        return CURRENCY_SYMBOLS[currencyCode]?.let { symbol ->
            unformattedCurrency.replace(currencyCode, symbol)
        } ?: unformattedCurrency
    }
}
