/*
 * Adapts PushModule.provideTokenRepository into a Factory for PushTokenSource. Each get() resolves
 * the repository from its Provider, passes it to the module, and null-checks the result. The
 * module wraps the repository in a new anonymous PushTokenSource, so every get() returns a new
 * adapter.
 */
package push

import app.config.PushTokenSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.push.di.PushTokenRepository

class TokenRepositoryFactory(
  private val module: PushModule,
  private val pushTokenRepositoryProvider: Provider<PushTokenRepository>
) : Factory<PushTokenSource> {

  override fun get(): PushTokenSource {
    // The repository Provider is asked on every call, so the repository's lifetime depends on how
    // that Provider is scoped.
    return provideTokenRepository(module, pushTokenRepositoryProvider.get())
  }

  companion object {
    fun provideTokenRepository(module: PushModule, pushTokenRepository: PushTokenRepository): PushTokenSource {
      // Throws a NullPointerException with this message if the module ever returns null.
      return Preconditions.checkNotNull(module.provideTokenRepository(pushTokenRepository), "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(module: PushModule,
        pushTokenRepositoryProvider: Provider<PushTokenRepository>): TokenRepositoryFactory {
      return TokenRepositoryFactory(module, pushTokenRepositoryProvider)
    }
  }
}
