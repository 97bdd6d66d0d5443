package cow

import alvarix.model.CowEnvironment

/**
 * Lifecycle of the messaging connection for one environment; start may restart a connection.
 */
interface CowConnection {
    fun start(environment: CowEnvironment)
    fun stop()
}
