/*
 * On any error it receives, sets the client's driver state repository to IDLE; the error itself is
 * ignored.
 */
package cow.cow_client

import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.functions.Consumer

class CowClientGarraRio12(
    private val client: CowClient
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        client.cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
    }
}
