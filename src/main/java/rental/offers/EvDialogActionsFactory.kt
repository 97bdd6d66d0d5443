/*
 * Factory singleton: get and the Java-visible newInstance each build a new EvDialogActions, and
 * create returns the singleton.
 */
package rental.offers

import dagger.internal.Factory

object EvDialogActionsFactory : Factory<EvDialogActions> {

    override fun get() = newEvDialogActions()

    @JvmStatic
    fun create(): EvDialogActionsFactory = this

    @JvmStatic
    @JvmName("newInstance")
    fun newEvDialogActions() = EvDialogActions()
}
