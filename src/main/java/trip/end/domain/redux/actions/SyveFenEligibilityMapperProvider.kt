/*
 * Supplies SyveFenEligibilityMapper instances to Dagger. Each get builds a new mapper, so mappers
 * never share a relay.
 */
package trip.end.domain.redux.actions

import dagger.internal.Factory

object SyveFenEligibilityMapperProvider : Factory<SyveFenEligibilityMapper> {

    override fun get(): SyveFenEligibilityMapper = newMapper()

    @JvmStatic
    fun create(): SyveFenEligibilityMapperProvider = this

    @JvmStatic
    fun newMapper(): SyveFenEligibilityMapper {
        return SyveFenEligibilityMapper()
    }
}
