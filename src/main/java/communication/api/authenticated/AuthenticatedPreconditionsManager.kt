/*
 * Produces a Completable that finishes once a session is available, waiting through offline
 * periods first. Each connectivity value from connectedState is mapped to an inner Single. When
 * connected, the inner Single waits up to five seconds for the session. When offline, the inner
 * Single never emits. firstOrError then takes the first Unit that any inner Single emits and drops
 * it, leaving only completion. An error from any inner Single fails the result.
 */
package communication.api.authenticated

import androidUtils.LogScope
import javax.inject.Singleton
import communication.dependencies.SessionProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import connectivity.NetworkConnectivityProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.logging3.Logger2

/**
 * Manager to ensure that the session is available.
 */
@Singleton
class AuthenticatedPreconditionsManager(
  private val authTokenInteractor: SessionProvider,
  private val networkConnectivityProvider: NetworkConnectivityProvider,
  private val scheduler: Scheduler
) {

  /**
   * Emits onCompleted when the precondition is satisfied, i.e. when auth tokens are available.
   */
  fun awaitPreconditions(tag: String): Completable =
    networkConnectivityProvider.connectedState
      .flatMapSingle { isConnected ->
        if (isConnected) {
          // The session Completable is followed by a Unit item so that timeout and firstOrError
          // have a value to emit. The five-second timer runs on the injected scheduler.
          authTokenInteractor.observeSession()
            .andThen(Single.just(Unit))
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler)
            .onErrorResumeNext { throwable ->
              if (throwable is TimeoutException) {
                // Only timeouts are wrapped so they carry the caller's tag. Any other session
                // error passes through unchanged and fails the returned Completable.
                Single.error(PreconditionsTimedOutException(tag))
              } else {
                Single.error(throwable)
              }
            }
        } else {
          // While offline, this Single stays pending. flatMapSingle merges inner Singles, so a
          // later connected value still starts its own session wait without waiting for this one.
          Single
            .never<Unit>()
            .doOnSubscribe {
              Logger2.debug(
                LogScope.AUTH,
                "Awaiting for token but we're offline; waiting until we're back online"
              )
            }
        }
      }
      .firstOrError()
      .ignoreElement()

  /**
   * Uses the tag as its message, so a caller can tell whose wait timed out.
   */
  class PreconditionsTimedOutException(tag: String) :
    TimeoutException(tag)

  companion object {
    private const val TIMEOUT_SECONDS = 5L
  }
}
