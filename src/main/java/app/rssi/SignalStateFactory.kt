package app.rssi

import app.config.ChannelSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider as a_2

public class SignalStateFactory(
  private val module: SignalStateModule,
  private val it: a_2<SignalStateRelay>,
) : Factory<ChannelSource> {
  /**
   * Resolves the relay on every call, so reuse depends on how a_2 supplies it.
   */
  override fun `get`(): ChannelSource = provideSource(module, it.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: SignalStateModule, it: a_2<SignalStateRelay>):
        SignalStateFactory = SignalStateFactory(module, it)

    // The null check turns a null from createSource into an immediate failure with this message.
    public fun provideSource(module: SignalStateModule, it: SignalStateRelay): ChannelSource =
        Preconditions.checkNotNull(module.createSource(it), """
      Cannot return null from a non-@Nullable @Provides method
      """.trimIndent())
  }
}
