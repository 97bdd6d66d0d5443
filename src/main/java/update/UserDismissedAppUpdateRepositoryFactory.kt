package update

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

class UserDismissedAppUpdateRepositoryFactory(
  private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<UserDismissedAppUpdateRepository> {

  /**
   * Creates a new repository on each call, over the storage the provider returns.
   */
  override fun get(): UserDismissedAppUpdateRepository {
    return provideUserDismissedRepository(reactiveStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(reactiveStorage: a_2<ReactiveStorage>):
      UserDismissedAppUpdateRepositoryFactory {
      return UserDismissedAppUpdateRepositoryFactory(reactiveStorage)
    }

    fun provideUserDismissedRepository(reactiveStorage: ReactiveStorage):
      UserDismissedAppUpdateRepository {
      return UserDismissedAppUpdateRepository(reactiveStorage)
    }
  }
}
