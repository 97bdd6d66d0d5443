/*
 * Supplies SignalStateRelay for the dependency graph; get and create build a new relay on each
 * call, so callers share state only if they keep one instance.
 */
package app.rssi

import dagger.internal.Factory

public object SignalStateRelayProvider : Factory<SignalStateRelay> {

    @JvmStatic
    public fun instance(): SignalStateRelayProvider {
        return this
    }

    @JvmStatic
    public fun create(): SignalStateRelay {
        return SignalStateRelay()
    }
    override fun `get`(): SignalStateRelay {
        return create()
    }
}
