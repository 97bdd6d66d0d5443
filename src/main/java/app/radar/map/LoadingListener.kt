/*
 * Contract for exposing a Boolean loading stream and toggling the loading indicator.
 */
package app.radar.map

import io.reactivex.rxjava3.core.Observable

interface LoadingListener {
  fun observeLoading(): Observable<Boolean>

  fun showLoading()

  fun hideLoading()
}
