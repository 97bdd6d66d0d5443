/*
 * Builds a MultiSwipeRefreshLayoutBinder on each get by taking a members injector from the
 * provider at that moment. create wraps the provider, and newBinder builds a binder directly from
 * an injector you already have.
 */
package payment.ui.refresh

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class MultiSwipeRefreshBinderFactory(
    private val injector: Provider<MembersInjector<MultiSwipeRefreshLayout>>
) : Factory<MultiSwipeRefreshLayoutBinder> {

    override fun get(): MultiSwipeRefreshLayoutBinder = 
        newBinder(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<MultiSwipeRefreshLayout>>): MultiSwipeRefreshBinderFactory =
            MultiSwipeRefreshBinderFactory(injector)

        fun newBinder(injector: MembersInjector<MultiSwipeRefreshLayout>): MultiSwipeRefreshLayoutBinder =
            MultiSwipeRefreshLayoutBinder(injector)
    }
}
