/*
 * Lists the kinds of price line items; Keep stops code shrinking from removing or renaming them.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep

@Keep
enum class PriceItemType {
    CAR2GOPACKAGEDURATION, CAR2GOPACKAGEDAILYCAP, DRIVE, PARK, DISTANCE, PROTECTION, ZONE, CONCESSION, LONGTIMERENTAL, DISCOUNT_CREDIT, MINUTE, GOODWILL, TAX
}
