package map.cluster

import com.google.android.gms.maps.model.LatLng
import model.Daltemex

sealed interface ClusterItem {
    val position: LatLng
    val highlighted: Boolean
    /**
     * Nullable so implementers may leave the count undefined; every type shown here supplies one.
     */
    val count: Int?

    data class ClusteredChargingStations(
        private val coordinate: LatLng,
        override val count: Int,
        override val highlighted: Boolean
    ) : ClusterItem {
        // The position is exposed as the stored coordinate and is read on every access.
        override val position: LatLng get() = coordinate
    }

    /**
     * Sealed, so a when over daltemex items needs only ChargePole and Actual.
     */
    sealed interface DaltemexItem: ClusterItem {
        val daltemex: Daltemex
        val selected: Boolean
        val zIndex: Float

        data class ChargePole(
            override val daltemex: Daltemex,
            override val selected: Boolean,
            override val highlighted: Boolean,
            override val zIndex: Float
        ) : DaltemexItem {
            /**
             * Position and count are copied when the item is created, so a later change to the
             * daltemex is not reflected here.
             */
            override val position: LatLng = daltemex.coordinates
            override val count: Int = daltemex.vehiclesCount
        }

        data class Actual(
            override val daltemex: Daltemex,
            override val selected: Boolean,
            override val highlighted: Boolean,
            override val zIndex: Float
        ) : DaltemexItem {
            /**
             * The same snapshot rule as ChargePole; the two differ only by type.
             */
            override val position: LatLng = daltemex.coordinates
            override val count: Int = daltemex.vehiclesCount
        }
    }
}
