/*
 * Formats phone numbers for the default locale's country and reduces them to dialable characters,
 * using two nested character tests.
 */
package app.info.display

import android.telephony.PhoneNumberUtils
import java.util.Locale

object PhoneNumberFormatter {
  fun formatForDisplay(phoneNumber: String?): String? {
    val formatted =
      PhoneNumberUtils.formatNumber(
        phoneNumber,
        Locale.getDefault()
          .country
      )
    // Falls back to the raw input when formatting gives null or empty.
    return if (formatted.isNullOrEmpty()) {
      phoneNumber
    } else formatted
  }

  fun extractDialable(phoneNumber: String?): String? {
    if (phoneNumber == null) {
      return null
    }
    val builder = StringBuilder(phoneNumber.length)
    for (i in phoneNumber.indices) {
      val chr = phoneNumber[i]
      // Any Unicode decimal digit is rewritten as its ASCII value; other characters survive only
      // if dialable, e.g. "+1 (555)" becomes "+1555".
      val digitValue = Character.digit(chr, 10)
      if (digitValue != -1) {
        builder.append(digitValue)
      } else if (isDialable(chr)) {
        builder.append(chr)
      }
    }
    return builder.toString()
  }

  fun isDialable(chr: Char): Boolean {
    return isDigitOrDialSymbol(chr) || chr == 'N' || chr == ';' || chr == ','
  }

  fun isDigitOrDialSymbol(chr: Char): Boolean {
    return chr in '0'..'9' || chr == '*' || chr == '#' || chr == '+'
  }
}
