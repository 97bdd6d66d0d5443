/*
 * Marks a T_2 that exposes the RentalStationState it belongs to.
 */
package descriptor.factory

import rental.RentalStationState
import kotlin.reflect.jvm.internal.impl.descriptors.T_2

interface TypedDescriptor : T_2 {
    val owner: RentalStationState
}
