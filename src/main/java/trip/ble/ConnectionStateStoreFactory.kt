package trip.ble

import dagger.internal.Factory as Factory2

object ConnectionStateStoreFactory : Factory2<ConnectionStateStore>
{
    @JvmStatic fun instance(): ConnectionStateStoreFactory = this

    /**
     * Every call builds a fresh store with state Unsupported; nothing here caches an instance.
     */
    @JvmStatic fun create(): ConnectionStateStore = ConnectionStateStore()

    override fun get(): ConnectionStateStore = create()
}
