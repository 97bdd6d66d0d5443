/*
 * Logs each disconnection signal from the COW connection; the Unit payload carries no data.
 */
package cow.client

import androidUtils.LogScope

import io.reactivex.rxjava3.functions.Consumer

import rn.Logger

private object DisconnectionLogger : Consumer<Unit> {
    override fun accept(it: Unit) {
        Logger.log(LogScope.COW, "Cow disconnected")
    }
}
