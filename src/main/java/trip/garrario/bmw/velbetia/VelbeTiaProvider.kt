/*
 * Builds VelbeTiaComponents for Dagger from five dependencies. create wraps five providers in a
 * VelbeTiaProvider, whose get resolves them and hands the values to newInstance. newInstance
 * passes them straight to the VelbeTiaComponents constructor, and it can be called directly when
 * the dependencies are already resolved.
 */
package trip.garrario.bmw.velbetia

import de.sysalio.odm.techonlysdk.VelbeTiaConfig

import io.reactivex.rxjava3.core.Scheduler

import dagger.internal.Factory

import permission2.BmwSdkPermissionSchedulingProvider

import javax.inject.Provider

import trip.bmw.BmwSdkRepository

import trip.garrario.bmw.ShareNowBmwSdk

/**
 * Factory that builds VelbeTiaComponents from lazily supplied dependencies; each call to get
 * resolves every provider afresh, so nothing is cached here.
 */
class VelbeTiaProvider(
        private val velbeTiaConfig: Provider<VelbeTiaConfig>,
        private val bmwSdkFactory: Provider<ShareNowBmwSdk.Factory>,
        private val bmwSdkRepository: Provider<BmwSdkRepository>,
        private val permissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
        private val timeoutScheduler: Provider<Scheduler>
) : Factory<VelbeTiaComponents> {

    /**
     * Each call returns a new VelbeTiaComponents instance, built from whatever the providers
     * return at that moment.
     */
    override fun get(): VelbeTiaComponents {
        // Providers are resolved left to right before the constructor runs, so if any get throws,
        // no VelbeTiaComponents is built and the exception reaches the caller.
        return newInstance(
                velbeTiaConfig.get(),
                bmwSdkFactory.get(),
                bmwSdkRepository.get(),
                permissionSchedulingProvider.get(),
                timeoutScheduler.get()
        )
    }

    companion object {

        /**
         * Does no checking or caching; the argument order must match the VelbeTiaComponents
         * constructor because the values are passed by position.
         */
        fun newInstance(
                velbeTiaConfig: VelbeTiaConfig,
                bmwSdkFactory: ShareNowBmwSdk.Factory,
                bmwSdkRepository: BmwSdkRepository,
                permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
                timeoutScheduler: Scheduler
        ): VelbeTiaComponents {
            return VelbeTiaComponents(
                    velbeTiaConfig,
                    bmwSdkFactory,
                    bmwSdkRepository,
                    permissionSchedulingProvider,
                    timeoutScheduler
            )
        }

        @JvmStatic
        fun create(
                velbeTiaConfig: Provider<VelbeTiaConfig>,
                bmwSdkFactory: Provider<ShareNowBmwSdk.Factory>,
                bmwSdkRepository: Provider<BmwSdkRepository>,
                permissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
                timeoutScheduler: Provider<Scheduler>
        ): VelbeTiaProvider {
            // Only stores the providers; none is resolved until get is called.
            return VelbeTiaProvider(
                    velbeTiaConfig,
                    bmwSdkFactory,
                    bmwSdkRepository,
                    permissionSchedulingProvider,
                    timeoutScheduler
            )
        }
    }
}
