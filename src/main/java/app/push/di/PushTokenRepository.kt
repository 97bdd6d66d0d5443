/*
 * Supplies the push messaging token, reusing the stored copy while it matches the current app
 * version and otherwise fetching a new one and saving it. The shared stream starts from
 * PushTokenStorage, and StoredTokenResolver switches each stored value either to itself or to
 * tokenDetailsForVersion. That method pulls a token from CloudMessagingTokenProvider, logs its
 * arrival, tags it with the version code and writes it back. The write goes to the same storage
 * that feeds the stream, so any re-emission of it passes the version check and is reused. getToken
 * takes the first result, and getTokenDetails exposes the whole stream.
 */
package app.push.di

import androidUtils.LogScope
import app.info.display.DeviceInfo
import app.logging3.Logger2
import cloudmessaging.fcm.CloudMessagingTokenProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import push.data.PushTokenDetails
import rx.extensions.shareReplay
import rx.model.Optional
import javax.inject.Singleton

@Singleton
class PushTokenRepository(
  private val messagingTokenProvider: CloudMessagingTokenProvider,
  private val cloudMessagingTokenRepository: PushTokenStorage,
  private val deviceUtils: DeviceInfo
) {
  /**
   * defer postpones the storage subscription until first use, and the stream is wrapped in
   * shareReplay.
   */
  private val tokenDetailsStream: Observable<PushTokenDetails> =
      Observable.defer {
        // switchMap abandons an in-flight fetch if storage emits a newer value.
        cloudMessagingTokenRepository.observableGet().switchMap(StoredTokenResolver(this))
      }.shareReplay()

  // Fetches a fresh token, tags it with the app version and stores it.
  private fun tokenDetailsForVersion(currentAppVersion: Int): Observable<PushTokenDetails> =
      messagingTokenProvider.observeToken().doOnNext(TokenAvailableLogger)
          .map(TokenDetailsMapper(currentAppVersion))
          .doOnNext(object : Consumer<PushTokenDetails> {
        override fun accept(it: PushTokenDetails) {
          // Persists each fresh token so later subscriptions can skip the fetch while the app
          // version stays the same.
          cloudMessagingTokenRepository.put(it)
        }
      })

  /**
   * The Single resolves with the first token. If the stream completes without emitting,
   * firstOrError fails with NoSuchElementException.
   */
  fun getToken(): Single<String> = tokenDetailsStream.map(TokenExtractor).firstOrError()

  fun getTokenDetails(): Observable<PushTokenDetails> = tokenDetailsStream

  private object TokenAvailableLogger : Consumer<String> {
    fun logTokenAvailable(token: String) {
      // Only the fact of arrival is logged, never the token string itself.
      Logger2.logInfo(LogScope.LOGIC, "Push token is available")
    }

    override fun accept(t: String) {
      logTokenAvailable(t)
    }
  }

  // Reuses the stored token unless it is missing or outdated.
  private class StoredTokenResolver(private val repository: PushTokenRepository) :
      Function<Optional<PushTokenDetails>, ObservableSource<out PushTokenDetails>> {
    fun resolveToken(it: Optional<PushTokenDetails>):
        ObservableSource<out PushTokenDetails> {
      val token: PushTokenDetails? = it.value
      // The version code is read on every stored emission, so the comparison always uses the
      // installed build.
      val currentAppVersion: Int = repository.deviceUtils.versionCode
      // For example, a stored version of 41 against a current version of 42 is outdated, so a
      // fetch runs. A stored version of 42 with a non-empty token is current, so it is emitted as
      // is. A null value also triggers a fetch.
      return if (token != null && isOutdated(token, currentAppVersion).not()) {
        Observable.just(token)
      } else {
        repository.tokenDetailsForVersion(currentAppVersion)
      }
    }

    override fun apply(t: Optional<PushTokenDetails>): ObservableSource<out PushTokenDetails> =
        resolveToken(t)
  }

  /**
   * Captures the version code at fetch time, so every token from this fetch carries the same
   * version.
   */
  private class TokenDetailsMapper(private val currentAppVersion: Int) :
      Function<String, PushTokenDetails> {
    fun toTokenDetails(it: String): PushTokenDetails =
            PushTokenDetails(it, currentAppVersion)

    override fun apply(t: String): PushTokenDetails = toTokenDetails(t)
  }

  /**
   * Drops the version so getToken can hand out just the token string.
   */
  private object TokenExtractor : Function<PushTokenDetails, String> {
    fun extractToken(it: PushTokenDetails): String = it.token

    override fun apply(t: PushTokenDetails): String = extractToken(t)
  }
}
