/*
 * Declares the push bindings: a PushTokenSource adapted from PushTokenRepository, and a newly
 * constructed CloudMessagingTokenProvider.
 */
package push

import cloudmessaging.fcm.CloudMessagingTokenProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.PushTokenSource
import dagger.Provides
import push.data.PushTokenDetails
import app.push.di.PushTokenRepository

class PushModule {

  // Exposes the repository's token and token updates as a PushTokenSource.
  @Provides
  fun provideTokenRepository(it: PushTokenRepository): PushTokenSource = object : PushTokenSource {
    // Every fetchToken() and observe() call goes straight to the captured repository, with no
    // caching here.
    override fun fetchToken(): Single<String> = it.getToken()

    override fun observe(): Observable<PushTokenDetails> = it.getTokenDetails()
  }

  @Provides
  fun provideCloudMessagingTokenProvider(): CloudMessagingTokenProvider = CloudMessagingTokenProvider()
}
