/*
 * Models the damage-reporting dialog as a closed set of states: Hidden, or one of two Show
 * variants carrying the same vehicle data. Code that matches on Show can read vin, station flag,
 * location id and coordinates without knowing which variant it holds.
 */
package trip.damages.reported.model

import android.annotation.SuppressLint
import com.google.android.gms.maps.model.LatLng

@SuppressLint("MissingDoc")
sealed class DamageReportingDialogState {

    /**
     * The dialog should be hidden.
     */
    data object Hidden : DamageReportingDialogState()

    /**
     * Initial and Mandatory have identical fields, so the mode is told apart only by which
     * subclass is present.
     */
    sealed class Show : DamageReportingDialogState() {
        abstract val vin: String
        abstract val isStationBased: Boolean
        abstract val locationId: Int
        /**
         * Nullable, so consumers must handle a dialog shown without vehicle coordinates.
         */
        abstract val vehicleCoordinates: LatLng?

        /**
         * The dialog is in "regular" mode.
         */
        data class Initial(
            override val vin: String,
            override val isStationBased: Boolean,
            override val locationId: Int,
            override val vehicleCoordinates: LatLng?,
        ) : Show()

        /**
         * The dialog is in "mandatory" mode.
         */
        data class Mandatory(
            override val vin: String,
            override val isStationBased: Boolean,
            override val locationId: Int,
            override val vehicleCoordinates: LatLng?,
        ) : Show()
    }
}
