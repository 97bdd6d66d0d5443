/*
 * Contract for obtaining the auth token as an RxJava Observable.
 */
package app.webview.login

import authentication.data.AuthToken
import io.reactivex.rxjava3.core.Observable

interface AuthTokenProvider {
    fun getAuthToken(): Observable<AuthToken>
}
