package app.info.display

import android.content.Context
import common.utils.R
import java.util.Currency
import java.util.regex.Pattern

object AddressFormatter {
    /**
     * Format a price per kilometer in a short format.
     *
     * Namely, it formats it as the amount followed by "/" and the distance unit
     *
     * @param pricePerKm The price per km
     * @param currencyCode The [Currency] code
     */
    fun Context.formatPricePerKm(pricePerKm: Double, currencyCode: Currency): String {
        val formattedAmount = AmountFormatter.formatCurrency(pricePerKm, currencyCode)
        val formattedKm = getString(R.string.km)
        return "$formattedAmount/$formattedKm"
    }

    fun extractSecondPart(address: String): String? {
        if (!address.contains(",")) return null
        // Returns only the text between the first and second commas: "a, b, c" gives "b" and "a,"
        // gives "".
        return address.split(",")[1].trim()
    }

    fun extractFirstPart(address: String): String {
        return if (address.contains(",")) {
            // Only the comma branch trims; an address without a comma is returned as is.
            address.split(",")[0].trim()
        } else {
            address
        }
    }

    /**
     * Linkify with args
     *
     * @param str The string whose parts within underscores
     * become links
     * @param args The URLs used for the links, in order
     *
     * @return A [String] with `links` containing the URLs
     */
    fun linkifyArgs(str: String, vararg args: String): String {
        // Each pair of underscores marks link text, which may be empty.
        val pattern = Pattern.compile("_([^_]*)_")
        val matcher = pattern.matcher(str)
        val result = StringBuffer()
        var linkIndex = 0
        while (matcher.find())  {
            // E.g. "see _here_" becomes <a href="url">here</a>. There must be at least as many
            // args as underscore pairs, or this index runs past them.
            val substitute = String.format("<a href=\"%s\">%s</a>", args[linkIndex], matcher.group(1))
            matcher.appendReplacement(result, substitute)
            linkIndex++
        }
        matcher.appendTail(result)
        return result.toString()
    }
}
