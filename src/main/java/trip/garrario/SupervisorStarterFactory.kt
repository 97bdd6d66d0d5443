/*
 * Builds SupervisorStarter instances for dependency injection. get() wraps the two supervisor list
 * providers in lazy handles, resolves the executor at once, and passes all three to newInstance.
 * create and newInstance are static entry points for callers holding providers or ready values.
 */
package trip.garrario

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import framework.Startable
import java.util.concurrent.ExecutorService
import javax.inject.Provider

class SupervisorStarterFactory(
  private val supervisors: Provider<List<@JvmSuppressWildcards Startable>>,
  private val flavorSupervisors: Provider<List<@JvmSuppressWildcards Startable>>,
  private val appStartupExecutor: Provider<ExecutorService>
) : Factory<SupervisorStarter> {
  /**
   * DoubleCheck.lazy defers resolving each list until startSupervisors calls get(), which
   * SupervisorStarter runs on the startup executor; the executor itself is resolved here on the
   * calling thread.
   */
  public override fun get(): SupervisorStarter = newInstance(DoubleCheck.lazy(supervisors),
      DoubleCheck.lazy(flavorSupervisors), appStartupExecutor.get())

  public companion object {
    @JvmStatic
    fun create(
      supervisors: Provider<List<@JvmSuppressWildcards Startable>>,
      flavorSupervisors: Provider<List<@JvmSuppressWildcards Startable>>,
      appStartupExecutor: Provider<ExecutorService>
    ): SupervisorStarterFactory = SupervisorStarterFactory(supervisors, flavorSupervisors,
        appStartupExecutor)

    @JvmStatic
    fun newInstance(
      supervisors: Lazy<List<@JvmSuppressWildcards Startable>>,
      flavorSupervisors: Lazy<List<@JvmSuppressWildcards Startable>>,
      appStartupExecutor: ExecutorService
    ): SupervisorStarter = SupervisorStarter(supervisors, flavorSupervisors, appStartupExecutor)
  }
}
