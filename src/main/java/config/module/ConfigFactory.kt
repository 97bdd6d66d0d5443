/*
 * Supplies the Labeled binding to Dagger: get and the static provide both call the module's
 * provideConfig, and Preconditions.checkNotNull rejects a null result with the given message.
 */
package config.module

import app.overlay2.Labeled
import dagger.internal.Factory
import dagger.internal.Preconditions
public class ConfigFactory(
  private val module: ConfigModule,
) : Factory<Labeled> {
  override fun get(): Labeled = provide(module)

  public companion object {
    @JvmStatic
    public fun create(module: ConfigModule): ConfigFactory = ConfigFactory(module)

    public fun provide(module: ConfigModule): Labeled = Preconditions.checkNotNull(
        module.provideConfig(),
        "Cannot return null from a non-@Nullable @Provides method",
    )
  }
}
