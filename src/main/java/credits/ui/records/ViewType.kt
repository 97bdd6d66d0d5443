/*
 * Kinds of rows the records list can display.
 */
package credits.ui.records

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
internal enum class ViewType {
    BalanceRecord,
    HowTo,
    Header
}
