package com.prironia.cow

import android.content.Context
import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.model.ConfigurationException
import com.prironia.android.alvarix.model.CowEnvironment
import com.prironia.cow.communication.MessageReceiver
import com.prironia.cow.communication.topicfactory.TopicFactoryDataRepository
import com.prironia.cow.config.Configuration
import com.prironia.cow.connection.ConnectionCallback

/**
 * Holds at most one Cow instance, built off the caller thread on the shared executor.
 */
class CowConnectionImpl(
        private val context: Context,
        private val messageReceiver: MessageReceiver,
        private val connectionCallback: ConnectionCallback,
        private val topicFactoryDataRepository: TopicFactoryDataRepository
) : CowConnection {

    companion object {
        private const val TAG = "CowConnectionImpl"
    }

    /**
     * Volatile because stop runs on the caller thread while creation runs on the executor thread.
     */
    @Volatile
    private var communicationWorkflowEngine: Cow? = null

    /** Guards the engine field together with [generation]. */
    private val lock = Any()

    /** Advanced by every start and stop, so a queued start task can tell it is outdated. */
    @Volatile
    private var generation = 0
    /**
     * Reading before creation has finished or after stop throws a disconnection error.
     */
    val cow: Cow
        get() = communicationWorkflowEngine ?: throw CowException.disconnectionError()

    override fun start(environment: CowEnvironment) {
        // Tearing down first means a repeated start always rebuilds with the new environment.
        stop()
        val startGeneration = synchronized(lock) { ++generation }

        CowComponent.executor.execute {
            // Skips the task when a later start or stop has been called, or when another start
            // task already built an instance.
            if (startGeneration != generation || communicationWorkflowEngine != null) {
                CowLog.i(TAG, "Cow already initialized.")
                return@execute
            }

            CowLog.i(TAG, "Creating new COW service with app version ${environment.appVersion} and environment: ${environment.environmentName}")
            try {
                val configuration = Configuration(context, environment)
                CowLog.d(TAG, "Configuration: $configuration")

                CowLog.i(TAG, "New COW has user credentials: " + configuration.hasUserCredentials)
                val engine = Cow(
                        context,
                        topicFactoryDataRepository,
                        configuration,
                        connectionCallback,
                        messageReceiver
                )
                val current = synchronized(lock) {
                    if (startGeneration == generation) communicationWorkflowEngine = engine
                    startGeneration == generation
                }
                if (!current) {
                    engine.shutdown()
                    return@execute
                }
            } catch (e: ConfigurationException) {
                CowLog.e(TAG, "Could not configure connection! Stopping Cow service...", e)
                //react on config error. We're not able to create a connection when we get a ConfigurationException from the Configuration
                throw e
            }

            CowLog.i(TAG, "COW service initialized & started.")
        }
    }

    /**
     * Runs on the caller thread, not the executor, so it may run while creation is still pending.
     */
    override fun stop() {
        CowLog.i(TAG, "Stopping COW service...")
        synchronized(lock) {
            generation++
            communicationWorkflowEngine?.shutdown()
            communicationWorkflowEngine = null
        }
        CowLog.i(TAG, "COW service stopped.")
    }
}
