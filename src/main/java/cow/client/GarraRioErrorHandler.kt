/*
 * On any throwable, resets the client's driver state repository to IDLE; the error itself is
 * neither logged nor rethrown.
 */
package cow.client

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.functions.Consumer

private class GarraRioErrorHandler(private val client: CowClient) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        client.cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
    }
}
