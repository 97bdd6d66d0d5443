/*
 * Moshi adapter that maps a Currency to its ISO 4217 code. Unknown codes make getInstance throw.
 */
package serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Currency

object CurrencyMoshiAdapter {
    @FromJson fun fromJson(string: String): Currency =
        Currency.getInstance(string)

    @ToJson fun toJson(value: Currency): String =
        value.currencyCode
}
