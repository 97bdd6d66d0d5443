package push

import app.config.PushTokenSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.push.di.PushTokenRepository

class TokenRepositoryFactory(
  private val module: PushModule,
  private val it: Provider<PushTokenRepository>
) : Factory<PushTokenSource> {

  /**
   * Resolves the repository from its provider on each call, then wraps it through the module.
   */
  override fun get(): PushTokenSource {
    return provideTokenRepository(module, it.get())
  }

  companion object {
    fun provideTokenRepository(module: PushModule, it: PushTokenRepository): PushTokenSource {
      // Rejects a null from the module with this message; as written the module returns a new
      // object.
      return Preconditions.checkNotNull(module.provideTokenRepository(it), "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(module: PushModule,
        it: Provider<PushTokenRepository>): TokenRepositoryFactory {
      return TokenRepositoryFactory(module, it)
    }
  }
}
