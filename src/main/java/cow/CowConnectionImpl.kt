/*
 * Runs one Cow engine at a time, built on a background executor. start stops any current engine,
 * advances the generation counter under lock and queues a task holding that number. The task
 * builds the Configuration and Cow, then publishes the engine only if the generation is unchanged;
 * otherwise it shuts the new engine down. stop advances the generation and shuts down and clears
 * the engine under the same lock. The cow getter throws a disconnection error until a queued task
 * has published an engine, and again after stop.
 */
package cow

import android.content.Context

import alvarix.CowLog
import alvarix.model.ConfigurationException
import alvarix.model.CowEnvironment

import cow.communication.MessageReceiver
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.config.Configuration
import cow.connection.ConnectionCallback

import io.reactivex.rxjava3.core.Scheduler

class CowConnectionImpl(
    private val context: Context,
    private val messageReceiver: MessageReceiver,
    private val connectionCallback: ConnectionCallback,
    private val topicFactoryDataRepository: TopicFactoryDataRepository,
    private val scheduler: Scheduler,
) : CowConnection {

    /**
     * Volatile so the cow getter, which takes no lock, sees an engine published by the executor
     * thread.
     */
    @Volatile
    private var communicationWorkflowEngine: Cow? = null

    /** Guards the engine field together with [generation]. */
    private val lock = Any()

    /** Advanced by every start and stop, so a queued start task can tell it is outdated. */
    @Volatile
    private var generation = 0

    val cow: Cow
        get() = communicationWorkflowEngine ?: throw CowException.disconnectionError()

    // alvaRix -----------------------------------------------------------------------------------

    override fun start(environment: CowEnvironment) {
        stop()
        // Example: with generation at 0, the stop above makes it 1 and this makes it 2, so the
        // task holds 2; a stop before the task runs makes it 3 and the task then skips.
        val startGeneration = synchronized(lock) { ++generation }
        CowComponent.executor.execute {
            // Skips the task when a later start or stop has been called, or when an engine was
            // created by another start call whose task ran first.
            if (startGeneration != generation || communicationWorkflowEngine != null) {
                CowLog.i(TAG, "Cow already initialized.")
                return@execute
            }

            // The checks above read both fields without the lock; the check under the lock below
            // decides whether the engine is published.
            CowLog.i(
                TAG,
                "Creating new COW service with app version ${environment.appVersion} and " +
                    "environment: ${environment.environmentName}"
            )
            try {
                val configuration = Configuration(context, environment)
                CowLog.d(TAG, "Configuration: $configuration")
                CowLog.i(TAG, "New COW has user credentials: ${configuration.hasUserCredentials}")
                // The engine is built outside the lock, so stop is not blocked while Configuration
                // and Cow are constructed.
                val engine = Cow(
                    context = context,
                    topicFactoryDataRepository = topicFactoryDataRepository,
                    configuration = configuration,
                    connectionCallback = connectionCallback,
                    messageReceiver = messageReceiver,
                    scheduler = scheduler
                )
                // The check and the assignment share one lock, so a stop cannot run between them
                // and miss the engine it should shut down.
                val current = synchronized(lock) {
                    if (startGeneration == generation) communicationWorkflowEngine = engine
                    startGeneration == generation
                }
                if (!current) {
                    // No field refers to an engine that lost the race, so it is shut down here.
                    engine.shutdown()
                    return@execute
                }
            } catch (e: ConfigurationException) {
                CowLog.e(TAG, "Could not configure connection! Stopping Cow service...", e)
                // The error leaves the executor task rather than being handled here, and the
                // engine field stays null.
                throw e
            }

            CowLog.i(TAG, "COW service initialized & started.")
        }
    }

    override fun stop() {
        CowLog.i(TAG, "Stopping COW service...")
        // Shutdown and clearing happen under the lock, so a start task cannot publish an engine
        // between them.
        synchronized(lock) {
            generation++
            communicationWorkflowEngine?.shutdown()
            communicationWorkflowEngine = null
        }
        CowLog.i(TAG, "COW service stopped.")
    }

    // Companion -----------------------------------------------------------------------------------

    companion object {
        private const val TAG = "CowConnectionImpl"
    }
}
