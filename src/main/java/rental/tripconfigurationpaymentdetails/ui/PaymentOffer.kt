/*
 * Closed set of offers shown in payment details. Each is a data class, so equality and copy are
 * generated from its fields, but toString is overridden to print a shorter label than the class
 * name, followed by every field.
 */
package rental.tripconfigurationpaymentdetails.ui

import location.legalentities.LegalEntity

sealed interface PaymentOffer {
    data class DalteMexCardOffer(val url: String, val location: String) : PaymentOffer {
        override fun toString(): String {
            return "DalteMexCard(url=$url, location=$location)"
        }
    }

    data class FuelOrChargingOffer(val url: String, val legalEntity: LegalEntity, val isElectric: Boolean) : PaymentOffer {
        override fun toString(): String {
            return "FuelOrCharging(url=$url, legalEntity=$legalEntity, isElectric=$isElectric)"
        }
    }

    data class MileageCardOffer(val legalEntity: LegalEntity, val mileageString: String?) : PaymentOffer {
        override fun toString(): String {
            return "MileageCard(legalEntity=$legalEntity, mileageString=$mileageString)"
        }
    }
}
