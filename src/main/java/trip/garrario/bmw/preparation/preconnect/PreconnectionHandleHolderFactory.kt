package trip.garrario.bmw.preparation.preconnect

import dagger.internal.Factory as e_2

object PreconnectionHandleHolderFactory: e_2<PreconnectionHandleHolder> {
    /**
     * Each call builds a new holder; nothing is cached here.
     */
    override fun get(): PreconnectionHandleHolder = newInstance()

    @JvmStatic
    fun create(): PreconnectionHandleHolderFactory = this

    @JvmStatic
    fun newInstance(): PreconnectionHandleHolder = PreconnectionHandleHolder()
}
