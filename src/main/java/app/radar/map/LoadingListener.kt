package app.radar.map

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Exposes loading state as a stream alongside imperative show and hide calls.
 */
interface LoadingListener {
  fun observeLoading(): Observable2<Boolean>

  fun showLoading()

  fun hideLoading()
}
