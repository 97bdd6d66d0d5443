/*
 * Dagger factory object; both get and create construct a new CameraMoveRelay on every call.
 */
package camera

import dagger.internal.Factory

object CameraMoveRelayProvider : Factory<CameraMoveRelay> {
    @JvmStatic
    fun instance(): CameraMoveRelayProvider = this

    @JvmStatic
    fun create(): CameraMoveRelay =
        CameraMoveRelay()

    override fun get(): CameraMoveRelay = create()
}
