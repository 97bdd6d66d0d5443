/*
 * Dagger factory for ConnectionStateStore, where create and get build a new store on each call.
 */
package trip.ble

import dagger.internal.Factory

object ConnectionStateStoreFactory : Factory<ConnectionStateStore>
{
    @JvmStatic fun instance(): ConnectionStateStoreFactory = this

    @JvmStatic fun create(): ConnectionStateStore = ConnectionStateStore()

    override fun get(): ConnectionStateStore = create()
}
