/*
 * Logs a fixed message for each disconnection signal, since the Unit value carries nothing.
 */
package cow.cow_client

import androidUtils.LogScope
import io.reactivex.rxjava3.functions.Consumer
import app.logging3.Logger2 as Logger

object CowClientListenToDisconnection1 : Consumer<Unit> {
    override fun accept(it: Unit) {
        Logger.log(LogScope.COW, "Cow disconnected")
    }
}
