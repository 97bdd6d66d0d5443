/*
 * Supplies a ChannelSource by resolving a SignalStateRelay and passing it to
 * SignalStateModule.createSource. get delegates to provideSource on every call, and provideSource
 * rejects a null result from the module with the message shown.
 */
package app.rssi

import app.config.ChannelSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class SignalStateFactory(
  private val module: SignalStateModule,
  private val signalStateRelayProvider: Provider<SignalStateRelay>,
) : Factory<ChannelSource> {
  /**
   * Resolves the relay on every call, so reuse depends on how Provider supplies it.
   */
  override fun `get`(): ChannelSource = provideSource(module, signalStateRelayProvider.`get`())

  public companion object {
    // Only stores its arguments; no relay is resolved until get is called.
    @JvmStatic
    public fun create(module: SignalStateModule, signalStateRelayProvider: Provider<SignalStateRelay>):
        SignalStateFactory = SignalStateFactory(module, signalStateRelayProvider)

    public fun provideSource(module: SignalStateModule, signalStateRelay: SignalStateRelay): ChannelSource =
        Preconditions.checkNotNull(module.createSource(signalStateRelay), """
      Cannot return null from a non-@Nullable @Provides method
      """.trimIndent())
  }
}
