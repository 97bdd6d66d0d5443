/*
 * Stateless factory object. get() and newInstance() construct a new CowConnectivity, and create()
 * returns the object itself.
 */
package cow.lifecycle.application

import cf.Factory

object CowConnectivity_Factory : Factory<CowConnectivity> {
  override fun `get`(): CowConnectivity = newInstance()

  @JvmStatic
  fun create(): CowConnectivity_Factory = CowConnectivity_Factory

  @JvmStatic
  fun newInstance(): CowConnectivity = CowConnectivity()
}
