package trip.garrario

import dagger.Lazy
import framework.Startable
import java.util.concurrent.ExecutorService
import scopes.ApplicationScope

/**
 * Both lists are Lazy, so building this object does not create the supervisors.
 */
@ApplicationScope
class SupervisorStarter(
    private val supervisors: Lazy<List<@JvmSuppressWildcards Startable>>,
    private val flavorSupervisors: Lazy<List<@JvmSuppressWildcards Startable>>,
    private val appStartupExecutor: ExecutorService
) : Startable {
    /**
     * The core supervisors start before the flavor ones, in list order, and each list is resolved
     * on its first get.
     */
    fun startSupervisors() {
        (supervisors.get() + flavorSupervisors.get()).forEach(Startable::start)
    }

    // Supervisors are resolved and started on the startup executor, not on the caller's thread
    override fun start() {
        // An exception from any supervisor stops the rest of the loop and surfaces on the
        // executor's thread.
        appStartupExecutor.execute { startSupervisors() }
    }
}
