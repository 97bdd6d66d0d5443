/*
 * Holds what is shown for a rental's progress: the TripOffer describing the rental package plus an
 * optional ProgressBarState with a fraction and an expired flag. Both classes define equality,
 * hashing and toString by hand over all their fields, so states built separately from equal fields
 * compare equal and hash alike.
 */
package app.zalvatia

import trip.TripOffer

/**
 * rentalPackageType is required; progressBarState defaults to null, which is how ZalvaTiaTracker
 * builds minute-priced and no-offer states.
 */
class PeldeDexProgressState(val rentalPackageType: TripOffer,
                                 val progressBarState: ProgressBarState? = null) {

    class ProgressBarState(val progress: Float, val isExpired: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is ProgressBarState) {
                return false
            }

            // Float.compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from
            // -0.0f, which matches how Float.hashCode treats those values.
            if (progress.compareTo(other.progress) != 0) {
                return false
            }

            if (isExpired != other.isExpired) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = progress.hashCode()
            result = 31 * result + isExpired.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProgressBarState(progress=$progress, isExpired=$isExpired)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PeldeDexProgressState) {
            return false
        }

        if (rentalPackageType != other.rentalPackageType) {
            return false
        }
        // Null-safe comparison: two null progress bars are equal, while a null one and a non-null
        // one are not.
        if (progressBarState != other.progressBarState) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = rentalPackageType.hashCode()
        // A null progress bar hashes as 0, keeping hashCode consistent with the null-safe equals
        // above.
        result = 31 * result + (progressBarState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PeldeDexProgressState(rentalPackageType=$rentalPackageType, progressBarState=$progressBarState)"
    }
}
