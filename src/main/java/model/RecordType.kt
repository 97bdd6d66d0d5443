/*
 * Lists the kinds of record, which Record parcels by constant name.
 */
package model

import androidx.annotation.Keep

@Keep
enum class RecordType {
    REGISTRATION,
    FUELING,
    CHARGING,
    OTHER
}
