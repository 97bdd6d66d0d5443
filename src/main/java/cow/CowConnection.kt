/*
 * Contract for starting a COW connection for an environment and stopping it.
 */
package cow

import alvarix.model.CowEnvironment

interface CowConnection {

    fun start(environment: CowEnvironment)
    fun stop()
}
