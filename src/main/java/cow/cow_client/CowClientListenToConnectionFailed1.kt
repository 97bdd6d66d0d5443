/*
 * Logs each COW connection failure reason it receives under the COW log scope, using the reason's
 * string form.
 */
package cow.cow_client

import androidUtils.LogScope
import cow.config.incoming.ConnectionFailedReason
import io.reactivex.rxjava3.functions.Consumer
import app.logging3.Logger2 as Logger

object CowClientListenToConnectionFailed1 : Consumer<ConnectionFailedReason> {
    override fun accept(it: ConnectionFailedReason) {
        Logger.log(LogScope.COW, "Receive: COW connection failed: $it")
    }
}
