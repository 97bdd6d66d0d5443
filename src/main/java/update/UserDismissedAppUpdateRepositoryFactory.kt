/*
 * A Dagger factory for UserDismissedAppUpdateRepository. get resolves ReactiveStorage from the
 * provider and constructs a repository through provideUserDismissedRepository, and create only
 * wraps the provider.
 */
package update

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class UserDismissedAppUpdateRepositoryFactory(
  private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<UserDismissedAppUpdateRepository> {

  /**
   * Every call builds a new repository.
   */
  override fun get(): UserDismissedAppUpdateRepository {
    return provideUserDismissedRepository(reactiveStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>):
      UserDismissedAppUpdateRepositoryFactory {
      return UserDismissedAppUpdateRepositoryFactory(reactiveStorage)
    }

    fun provideUserDismissedRepository(reactiveStorage: ReactiveStorage):
      UserDismissedAppUpdateRepository {
      return UserDismissedAppUpdateRepository(reactiveStorage)
    }
  }
}
