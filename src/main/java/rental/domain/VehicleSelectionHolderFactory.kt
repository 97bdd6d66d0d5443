/*
 * Stateless factory object: create returns the object itself, and each get builds a new
 * VehicleSelectionHolder, so this factory never hands out a shared holder.
 */
package rental.domain

internal object VehicleSelectionHolderFactory: dagger.internal.Factory<VehicleSelectionHolder> {
  @JvmStatic
  fun create(): VehicleSelectionHolderFactory = this

  @JvmStatic
  fun newHolder(): VehicleSelectionHolder = VehicleSelectionHolder()

  override fun get(): VehicleSelectionHolder {
    return newHolder()
  }
}
