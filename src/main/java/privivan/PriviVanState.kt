/*
 * Sealed state type in which Loaded carries a list of RentalPriviVan and Empty marks no list.
 */
package privivan

import altavan.provider.stations.data.RentalPriviVan

sealed class PriviVanState {

    class Loaded(val list: List<RentalPriviVan>) : PriviVanState() {

        /**
         * Equality depends only on the list, so two Loaded states with equal lists compare equal,
         * as with a data class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Loaded) {
                return false
            }
            if (list != other.list) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return list.hashCode()
        }

        override fun toString() = "Loaded(list=$list)"
    }

    /**
     * A single shared object, so every Empty reference is the same instance.
     */
    object Empty : PriviVanState()

}
