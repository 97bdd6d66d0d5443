/*
 * Adapts a SignalStateRelay into a ChannelSource whose observe returns the relay's state stream
 * directly, so each observer sees the latest SignalState first.
 */
package app.rssi

import app.config.ChannelSource
import javax.inject.Singleton

class SignalStateModule {

    @Singleton
    fun createSource(it: SignalStateRelay): ChannelSource {
        return object: ChannelSource {
            override fun observe() = it.observeState()
        }
    }
}
