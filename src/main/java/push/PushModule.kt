package push

import cloudmessaging.fcm.CloudMessagingTokenProvider
import concurrency.Observable2
import concurrency.Single
import app.config.PushTokenSource
import di.Provides
import push.data.PushTokenDetails
import app.push.di.PushTokenRepository

class PushModule {

  // Exposes the repository's token and token updates as a PushTokenSource.
  @Provides
  fun provideTokenRepository(it: PushTokenRepository): PushTokenSource = object : PushTokenSource {
    override fun fetchToken(): Single<String> = it.token

    override fun observe(): Observable2<PushTokenDetails> = it.tokenDetails
  }

  @Provides
  fun provideCloudMessagingTokenProvider(): CloudMessagingTokenProvider = CloudMessagingTokenProvider()
}
