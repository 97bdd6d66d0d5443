/*
 * Lists three outcomes that a Google Pay attempt can report: success, cancel or failure.
 */
package data

import androidx.annotation.Keep

@Keep
enum class GooglePayResultStatus{
    SUCCESS,
    CANCELED,
    FAILED
}
