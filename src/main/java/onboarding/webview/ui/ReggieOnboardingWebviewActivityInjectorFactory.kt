/*
 * Factory producing ReggieOnboardingWebviewActivityInjector from a provider of the activity's
 * members injector. It uses the same pattern as the presenter factory: create stores the provider,
 * and get resolves it through newInjector.
 */
package onboarding.webview.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("unused")
class ReggieOnboardingWebviewActivityInjectorFactory(
    private val injector: Provider<MembersInjector<ReggieOnboardingWebviewActivity>>
) : Factory<ReggieOnboardingWebviewActivityInjector> {
    /**
     * Resolves the provider on each call and wraps the result in a new injector.
     */
    override fun get(): ReggieOnboardingWebviewActivityInjector =
        newInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<ReggieOnboardingWebviewActivity>>
        ): ReggieOnboardingWebviewActivityInjectorFactory =
            ReggieOnboardingWebviewActivityInjectorFactory(injector)

        // Wraps an already-resolved members injector; get delegates here.
        fun newInjector(
            injector: MembersInjector<ReggieOnboardingWebviewActivity>
        ): ReggieOnboardingWebviewActivityInjector =
            ReggieOnboardingWebviewActivityInjector(injector)
    }
}
