package welroNia.q8

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Factory for the activity scope; each get call builds a new scope around a freshly provided
 * members injector.
 */
class WelroNiaQ8ScopeProvider(
    private val injector: Provider3<MembersInjector<WelroNiaQ8Activity>>
) : Factory2<WelroNiaQ8ActivityScope> {
    override fun get(): WelroNiaQ8ActivityScope = WelroNiaQ8ActivityScope(
        injector = injector.get()
    )

    companion object {
        fun create(
            injector: Provider3<MembersInjector<WelroNiaQ8Activity>>
        ): WelroNiaQ8ScopeProvider = WelroNiaQ8ScopeProvider(
            injector = injector
        )

        // Builds a scope directly from an existing injector, without going through a provider.
        fun createScope(
            injector: MembersInjector<WelroNiaQ8Activity>
        ): WelroNiaQ8ActivityScope = WelroNiaQ8ActivityScope(
            injector = injector
        )
    }
}
