package camera

import dagger.internal.Factory as e_2

/**
 * Every get builds a new relay, so sender and observer must share one instance explicitly.
 */
object CameraMoveRelayProvider : e_2<CameraMoveRelay> {
    @JvmStatic
    fun instance(): CameraMoveRelayProvider = this

    @JvmStatic
    fun create(): CameraMoveRelay =
        CameraMoveRelay()

    override fun get(): CameraMoveRelay = create()
}
