/*
 * Logs each COW connection failure reason under the COW log scope; it only logs, and neither
 * retries nor rethrows.
 */
package cow.client

import androidUtils.LogScope

import cow.config.incoming.ConnectionFailedReason

import io.reactivex.rxjava3.functions.Consumer

import rn.Logger

private object ConnectionFailedLogger : Consumer<ConnectionFailedReason> {
    override fun accept(it: ConnectionFailedReason) {
        Logger.log(LogScope.COW, "Receive: COW connection failed: $it")
    }
}
