/*
 * Row kinds that a records list can show.
 */
package com.prironia.credits.ui.records

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
enum class ViewType {
    BalanceRecord, HowTo, Header
}
