/*
 * Card kinds with an UNKNOWN fallback; @Keep keeps names through code shrinking.
 */
package alvarix.model

import androidx.annotation.Keep

@Keep
enum class CowAccountCardType {
    VISA, MASTERCARD, AMEX, UNKNOWN
}
