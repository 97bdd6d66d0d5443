/*
 * fetchToken() yields the token string once; observe() streams PushTokenDetails.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import push.data.PushTokenDetails

interface PushTokenSource {
    fun fetchToken(): Single<String>
    fun observe(): Observable<PushTokenDetails>
}
