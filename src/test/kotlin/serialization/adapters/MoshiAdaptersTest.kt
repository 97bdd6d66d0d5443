/*
 * Builds a Moshi with the project's BigDecimal, Currency and Date adapters and checks their round
 * trips. Amounts are JSON strings that keep their scale, currencies use their ISO code, and dates
 * carry a numeric offset.
 */
package serialization.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoshiAdaptersTest {
    private val moshi = Moshi.Builder()
        .add(BigDecimalMoshiAdapter)
        .add(CurrencyMoshiAdapter)
        .add(DateMoshiAdapter)
        .build()

    @Test
    fun `amounts keep their scale and currencies their code`() {
        val amount = moshi.adapter(BigDecimal::class.java).fromJson("\"1.10\"")!!
        // "1.10" keeps scale 2, so it is written back as "1.10", not "1.1".
        assertEquals(2, amount.scale())
        assertEquals("\"1.10\"", moshi.adapter(BigDecimal::class.java).toJson(amount))
        val currency = moshi.adapter(Currency::class.java)
        assertEquals(Currency.getInstance("EUR"), currency.fromJson("\"EUR\""))
        // An unknown code fails as JsonDataException, not as the IllegalArgumentException that
        // Currency.getInstance throws.
        assertThrows(JsonDataException::class.java) { currency.fromJson("\"XYZ1\"") }
    }

    @Test
    fun `dates read the offset and write it back`() {
        val adapter = moshi.adapter(Date::class.java)
        val date = adapter.fromJson("\"2024-03-01T10:15:30.250+0100\"")!!
        // The +0100 offset is applied, so 10:15:30.250 local time is read as 09:15:30.250 UTC, and
        // that instant's epoch milliseconds are compared.
        assertEquals(1709284530250L, date.time)
        // Date equality compares only the instant, so this holds whatever offset the writer uses.
        assertEquals(date, adapter.fromJson(adapter.toJson(date)))
    }
}
