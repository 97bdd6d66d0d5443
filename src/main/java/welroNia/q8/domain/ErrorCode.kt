/*
 * Enumerates known error codes by their string value and resolves received strings to an entry.
 */
package welroNia.q8.domain

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
enum class ErrorCode(val code: String) {
  StationNotFound("0000047"),
  UserTooFarAway("0000048"),
  // Fallback for codes that match no other entry.
  Unknown("-9999999");

  companion object {
    /**
     * Matching ignores case; null or unmatched input yields Unknown.
     */
    fun fromCode(code: String?): ErrorCode =
      code?.let { receivedCode ->
        ErrorCode.entries.firstOrNull { it.code.equals(receivedCode, ignoreCase = true) }
      } ?: Unknown
  }
}
