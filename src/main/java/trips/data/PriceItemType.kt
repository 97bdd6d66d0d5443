/*
 * Enumerates the kinds of price item; @Keep stops the shrinker from renaming or removing these
 * constants, so each name stays exactly as written here.
 */
package trips.data

import androidx.annotation.Keep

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
    SURCHARGEFEE
}
