/*
 * Builds icon-and-text pairs that describe a vehicle, reading their text from a Context. Each
 * companion factory produces one pair. toPillViews calls them in a fixed order and drops nulls, so
 * the list reads fuel level, seats, transmission, then the optional electric, convertible, bike
 * rack and child seat entries. Several factories are Context extensions, so callers need a Context
 * receiver in scope, for example inside an Activity or a with(context) block.
 */
package model

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import core.models.R

data class VehicleAttributes(
        @DrawableRes val iconDrawable: Int,
        val attributeText: String
) {
    @SuppressLint("MissingDoc")
    companion object {

        /**
         * Chooses one of four icons from power type and a threshold of 20: electric at 15 gets h,
         * electric at 21 gets g, combustion at 20 gets p, and combustion at 50 gets o. The text is
         * the raw number with a percent sign, such as 15%.
         */
        fun fuelLevelAttributes(isElectric: Boolean, fuelLevel: Int): VehicleAttributes {
            val iconRes = when {
                isElectric && fuelLevel <= 20 -> R.drawable.h
                isElectric -> R.drawable.g
                fuelLevel <= 20 -> R.drawable.p
                else -> R.drawable.o
            }

            return VehicleAttributes(
                    iconDrawable = iconRes,
                    attributeText = "$fuelLevel%"
            )
        }

        fun Context.seatsAttributes(seats: Int) =
                VehicleAttributes(
                        iconDrawable = R.drawable.B,
                        attributeText = getString(R.string.t, seats.toString())
                )

        /**
         * A null isAutomatic yields null, so toPillViews leaves the transmission entry out.
         */
        fun Context.transmissionAttributes(isAutomatic: Boolean?) = when (isAutomatic) {
            true -> automaticAttributes(this)
            false -> manualAttributes(this)
            else -> null
        }

        private fun automaticAttributes(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.c,
                        attributeText = context.getString(R.string.o)
                )

        private fun manualAttributes(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.r,
                        attributeText = context.getString(R.string.s)
                )

        /**
         * Returns the electric entry for electric vehicles and the combustion entry otherwise, so
         * every vehicle gets a result here, unlike in toPillViews.
         */
        fun Context.fromPowerType(isElectric: Boolean) =
                if (isElectric) electricAttributesFor(this)
                else combustionAttributes(this)


        private fun combustionAttributes(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.o,
                        attributeText = context.getString(R.string.U0)
                )


        private fun electricAttributesFor(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.n,
                        attributeText = context.getString(R.string.r)
                )


        private fun convertibleAttributesFor(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.i,
                        attributeText = context.getString(R.string.q)
                )


        private fun childSeatAttributesFor(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.d,
                        attributeText = context.getString(R.string.p)
                )


        private fun bikeRackAttributesFor(context: Context) =
                VehicleAttributes(
                        iconDrawable = R.drawable.e,
                        attributeText = context.getString(R.string.u)
                )

        /**
         * Runs the builder only when the condition holds and otherwise returns null, which
         * listOfNotNull then discards.
         */
        private fun <T> invokeIf(condition: Boolean, what: () -> T): T? = if (condition) what() else null



        /**
         * Fuel level and seats entries are always present, while the remaining five depend on the
         * vehicle's flags and attribute set.
         */
        fun Context.toPillViews(vehicle: Vehicle): List<VehicleAttributes> {
            val isConvertible = vehicle.buildSeries.convertible
            val hasBikeRack = vehicle.attributes.contains(VehicleAttrs.BIKE_RACK)
            val hasChildSeat = vehicle.attributes.contains(VehicleAttrs.CHILD_SEAT)

            return listOfNotNull(
                    fuelLevelAttributes(vehicle.isElectric, vehicle.fuelLevel),
                    seatsAttributes(vehicle.buildSeries.seating),
                    transmissionAttributes(vehicle.isAutomatic),
                    invokeIf(vehicle.isElectric) { electricAttributesFor(this) },
                    invokeIf(isConvertible) { convertibleAttributesFor(this) },
                    invokeIf(hasBikeRack) { bikeRackAttributesFor(this) },
                    invokeIf(hasChildSeat) { childSeatAttributesFor(this) }
            )
        }
    }
}
