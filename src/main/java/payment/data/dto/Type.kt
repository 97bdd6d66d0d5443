/*
 * Lists two kinds, private and business; @Keep stops shrinking from removing or renaming them.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
enum class Type {
    PRIVATE,
    BUSINESS
}
