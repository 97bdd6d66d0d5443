/*
 * Enumerates the kinds of line item a trip price can hold, from usage charges and packs to credits
 * and tax.
 */
package trips.domain.model

import androidx.annotation.Keep

/**
 * Keep stops the shrinker from removing or renaming these constants, so their names stay as
 * written.
 */
@Keep
enum class PriceItemType {
    CAR2GOPACKAGEDURATION,
    CAR2GOPACKAGEDURATIONLTCS,
    INSURANCEPACK,
    INSURANCEPACKLTCS,
    CROSSBORDERLTCS,
    DRIVE,
    DRIVELTCS,
    PARK,
    DISTANCE,
    PROTECTION,
    ZONE,
    DISCOUNT_CREDIT,
    DISTANCELTCS,
    CROSSBORDER,
    PROTECTIONLTCS,
    ZONELTCS,
    AIRPORT,
    AIRPORTLTCS,
    COMFORTPACK,
    COMFORTPACKLTCS,
    GRANTEDCREDITUSAGELTCS,
    EARNEDCREDITUSAGE,
    EARNEDCREDITUSAGELCTS,
    TAX,
    GRANTEDCREDITUSAGE,
}
