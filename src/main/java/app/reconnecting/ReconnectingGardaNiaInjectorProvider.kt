/*
 * Builds ReconnectingGardaNiaInjectorHandle objects. The get method takes a MembersInjector from
 * the stored Provider and passes it to newHandle, which wraps it. A new handle is made on every
 * get call, and create only stores the provider without resolving anything.
 */
package app.reconnecting

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider
import trip.end.ui.reconnecting.ReconnectingGardaNia

public class ReconnectingGardaNiaInjectorProvider(
    private val injector: Provider<MembersInjector<ReconnectingGardaNia>>
) : Factory<ReconnectingGardaNiaInjectorHandle> {
    public override fun get(): ReconnectingGardaNiaInjectorHandle = newHandle(injector.get())

    public companion object {
        @JvmStatic
        public fun create(injector: Provider<MembersInjector<ReconnectingGardaNia>>): ReconnectingGardaNiaInjectorProvider =
                ReconnectingGardaNiaInjectorProvider(injector)

        public fun newHandle(injector: MembersInjector<ReconnectingGardaNia>): ReconnectingGardaNiaInjectorHandle =
                ReconnectingGardaNiaInjectorHandle(injector)
    }
}
