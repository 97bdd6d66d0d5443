/*
 * Contract for any object that exposes a Status, which may be null; @Keep preserves it through
 * shrinking.
 */
package request.google

import androidx.annotation.Keep

@Keep
interface GoogleStatusWrapper {
    fun status(): Status?
}
