/*
 * Supplies the interactor through a stateless object, and every get() constructs a new interactor
 * because this factory keeps no instance of its own.
 */
package cow.lifecycle.application

import cf.Factory

object CowConnectionAttemptStateInteractor_Factory :
    Factory<CowConnectionAttemptStateInteractor> {
  override fun get(): CowConnectionAttemptStateInteractor = newInstance()

  @JvmStatic
  fun create(): CowConnectionAttemptStateInteractor_Factory = this

  @JvmStatic
  fun newInstance(): CowConnectionAttemptStateInteractor = CowConnectionAttemptStateInteractor()
}
