/*
 * Moshi adapter that writes a BigDecimal as its toString text and parses that text back without
 * losing precision.
 */
package serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalMoshiAdapter {
    @FromJson fun fromJson(string: String): BigDecimal =
        BigDecimal(string)

    @ToJson fun toJson(value: BigDecimal): String =
        value.toString()
}
