/*
 * Dagger-style factory singleton: get and newInstance each build a new CostCenterEpic, and create
 * returns this object.
 */
package rental.offers

import dagger.internal.Factory

object CostCenterEpicFactory : Factory<CostCenterEpic> {
    override fun get(): CostCenterEpic {
        return newInstance()
    }

    @JvmStatic
    fun create(): CostCenterEpicFactory = this

    @JvmStatic
    fun newInstance(): CostCenterEpic = CostCenterEpic()
}
