/*
 * Builds a TypedDescriptor from a given rental station state.
 */
package descriptor.factory

import rental.RentalStationState

interface DescriptorFactory {
    fun create(state: RentalStationState): TypedDescriptor
}
