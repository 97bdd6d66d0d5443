package app.push.di

import app.info.display.DeviceInfo
import cloudmessaging.fcm.CloudMessagingTokenProvider
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Builds a PushTokenRepository from three providers; each dependency is resolved only when get()
 * is called, not at construction.
 */
class CloudMessagingTokenManagerFactory(
    private val messagingTokenProvider: a_2<CloudMessagingTokenProvider>,
    private val cloudMessagingTokenRepository: a_2<PushTokenStorage>,
    private val deviceUtils: a_2<DeviceInfo>
): e_2<PushTokenRepository> {
    /**
     * Every call resolves all three providers and returns a new PushTokenRepository; no instance
     * is cached here.
     */
    override fun get(): PushTokenRepository =
        createManager(messagingTokenProvider = messagingTokenProvider.get(),
                cloudMessagingTokenRepository = cloudMessagingTokenRepository.get(),
                deviceUtils = deviceUtils.get())
    
    companion object Creator {
        @JvmStatic
        fun create(
            messagingTokenProvider: a_2<CloudMessagingTokenProvider>,
            cloudMessagingTokenRepository: a_2<PushTokenStorage>,
            deviceUtils: a_2<DeviceInfo>
        ): CloudMessagingTokenManagerFactory {
            return CloudMessagingTokenManagerFactory(messagingTokenProvider,
                    cloudMessagingTokenRepository,
                    deviceUtils)
        }
        
        // Argument order must match the PushTokenRepository constructor: token provider, storage,
        // then device info.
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
