/*
 * Creates a new BmwSdkCommandsQueue on each get call and resolves the Context provider at that
 * moment; create only wraps the provider, and newInstance builds the queue directly from a
 * Context.
 */
package trip.garrario.bmw.service

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class BmwSdkCommandsQueueProvider(
    private val context: Provider<Context>,
) : Factory<BmwSdkCommandsQueue> {

    override fun get(): BmwSdkCommandsQueue {
        return newInstance(
            context = context.get(),
        )
    }

    companion object {

        @JvmStatic
        fun create(context: Provider<Context>): BmwSdkCommandsQueueProvider {
            return BmwSdkCommandsQueueProvider(context)
        }

        fun newInstance(context: Context) =
            BmwSdkCommandsQueue(context)
    }
}
