/*
 * Dagger Factory that builds a new VelbeTiaInitializer on each get call. It reads the context,
 * static config and status repository from their providers at that moment. The companion offers
 * one method to build the factory itself and another to build an initializer directly from ready
 * values.
 */
package trip.garrario.bmw.velbetia

import android.content.Context
import dagger.internal.Factory
import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig
import javax.inject.Provider

class VelbeTiaInitializerFactory(
    private val contextProvider: Provider<Context>,
    private val configProvider: Provider<VelbeTiaStaticConfig>,
    private val statusRepositoryProvider: Provider<VelbeTiaInitializedStatusRepository>
) : Factory<VelbeTiaInitializer> {
    override fun get(): VelbeTiaInitializer = createInitializer(
        contextProvider.get(),
        configProvider.get(),
        statusRepositoryProvider.get()
    )

    companion object {
        // JvmStatic lets Java callers use createFactory as a static method on the class. Java
        // reaches createInitializer only through Companion.
        @JvmStatic
        fun createFactory(
            contextProvider: Provider<Context>,
            configProvider: Provider<VelbeTiaStaticConfig>,
            statusRepositoryProvider: Provider<VelbeTiaInitializedStatusRepository>
        ): VelbeTiaInitializerFactory = VelbeTiaInitializerFactory(
            contextProvider,
            configProvider,
            statusRepositoryProvider
        )

        // Builds the initializer from values the caller already holds, with no providers involved.
        fun createInitializer(
            context: Context,
            velbeTiaStaticConfig: VelbeTiaStaticConfig,
            velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository
        ): VelbeTiaInitializer = VelbeTiaInitializer(
            context,
            velbeTiaStaticConfig,
            velbeTiaInitializedStatusRepository
        )
    }
}
