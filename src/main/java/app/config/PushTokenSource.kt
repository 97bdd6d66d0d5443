package app.config

import concurrency.Observable2
import concurrency.Single
import push.data.PushTokenDetails

/**
 * fetchToken gives the token once; observe streams token details as they change.
 */
interface PushTokenSource {
    fun fetchToken(): Single<String>
    fun observe(): Observable2<PushTokenDetails>
}
