/*
 * Dagger factory for SearchActivityInjector. get asks the provider for a members injector on every
 * call and wraps it through createInjector. The static create builds the factory itself from that
 * provider.
 */
package search.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class SearchActivityInjectorFactory(private val injector: Provider<MembersInjector<SearchActivity>>) : Factory<SearchActivityInjector> {
    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<SearchActivity>>): SearchActivityInjectorFactory {
            return SearchActivityInjectorFactory(injector)
        }

        fun createInjector(injector: MembersInjector<SearchActivity>): SearchActivityInjector {
            return SearchActivityInjector(injector)
        }
    }

    override fun get(): SearchActivityInjector {
        return createInjector(injector.get())
    }
}
