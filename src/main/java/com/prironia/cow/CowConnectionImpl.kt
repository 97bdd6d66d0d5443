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
    /**
     * Reading before creation has finished or after stop throws a disconnection error.
     */
    val cow: Cow
        get() = communicationWorkflowEngine ?: throw CowException.disconnectionError()

    override fun start(environment: CowEnvironment) {
        // Tearing down first means a repeated start always rebuilds with the new environment.
        stop()

        CowComponent.executor.execute {
            // Guards against a second queued start that runs after another start task already
            // built an instance.
            if (communicationWorkflowEngine != null) {
                CowLog.i(TAG, "Cow already initialized.")
                return@execute
            }

            CowLog.i(TAG, "Creating new COW service with app version ${environment.appVersion} and environment: ${environment.environmentName}")
            try {
                val configuration = Configuration(context, environment)
                CowLog.d(TAG, "Configuration: $configuration")

                CowLog.i(TAG, "New COW has user credentials: " + configuration.hasUserCredentials)
                communicationWorkflowEngine = Cow(
                        context,
                        topicFactoryDataRepository,
                        configuration,
                        connectionCallback,
                        messageReceiver
                )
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
        communicationWorkflowEngine?.shutdown()
        communicationWorkflowEngine = null
        CowLog.i(TAG, "COW service stopped.")
    }
}
