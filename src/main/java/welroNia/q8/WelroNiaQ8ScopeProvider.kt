/*
 * A Dagger Factory that produces a WelroNiaQ8ActivityScope around the activity's members injector.
 */
package welroNia.q8

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class WelroNiaQ8ScopeProvider(
    private val injector: Provider<MembersInjector<WelroNiaQ8Activity>>
) : Factory<WelroNiaQ8ActivityScope> {
    /**
     * Each get() builds a new scope around whatever the injector provider returns at that moment.
     */
    override fun get(): WelroNiaQ8ActivityScope = WelroNiaQ8ActivityScope(
        injector = injector.get()
    )

    companion object {
        fun create(
            injector: Provider<MembersInjector<WelroNiaQ8Activity>>
        ): WelroNiaQ8ScopeProvider = WelroNiaQ8ScopeProvider(
            injector = injector
        )

        // Wraps an injector the caller already holds, with no Provider step.
        fun createScope(
            injector: MembersInjector<WelroNiaQ8Activity>
        ): WelroNiaQ8ActivityScope = WelroNiaQ8ActivityScope(
            injector = injector
        )
    }
}
