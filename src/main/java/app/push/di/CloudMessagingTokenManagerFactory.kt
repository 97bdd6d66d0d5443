/*
 * Builds PushTokenRepository instances for Dagger. The factory holds Providers for the token
 * provider, the token storage and the device info. get() resolves each one and passes the results
 * to createManager, which calls the repository constructor in that same order.
 */
package app.push.di

import app.info.display.DeviceInfo
import cloudmessaging.fcm.CloudMessagingTokenProvider
import dagger.internal.Factory
import javax.inject.Provider

class CloudMessagingTokenManagerFactory(
    private val messagingTokenProvider: Provider<CloudMessagingTokenProvider>,
    private val cloudMessagingTokenRepository: Provider<PushTokenStorage>,
    private val deviceUtils: Provider<DeviceInfo>
): Factory<PushTokenRepository> {
    /**
     * Every call asks all three Providers again and constructs a new repository, because this
     * method keeps no cached instance.
     */
    override fun get(): PushTokenRepository =
        createManager(messagingTokenProvider = messagingTokenProvider.get(),
                cloudMessagingTokenRepository = cloudMessagingTokenRepository.get(),
                deviceUtils = deviceUtils.get())
    
    companion object Creator {
        // create only stores the Providers without calling them, so nothing is resolved until
        // get() runs.
        @JvmStatic
        fun create(
            messagingTokenProvider: Provider<CloudMessagingTokenProvider>,
            cloudMessagingTokenRepository: Provider<PushTokenStorage>,
            deviceUtils: Provider<DeviceInfo>
        ): CloudMessagingTokenManagerFactory {
            return CloudMessagingTokenManagerFactory(messagingTokenProvider,
                    cloudMessagingTokenRepository,
                    deviceUtils)
        }
        
        // createManager builds a repository from instances that are already resolved, without
        // going through any Provider.
        fun createManager(
            messagingTokenProvider: CloudMessagingTokenProvider,
            cloudMessagingTokenRepository: PushTokenStorage,
            deviceUtils: DeviceInfo
        ): PushTokenRepository {
            return PushTokenRepository(messagingTokenProvider,
                    cloudMessagingTokenRepository,
                    deviceUtils)
        }
    }
}
