/*
 * Adapts the activity's members injector to InjectorWrapper, passing it through unchanged.
 */
package onboarding.webview.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

@Suppress("unused")
class ReggieOnboardingWebviewActivityInjector(
    injector: MembersInjector<ReggieOnboardingWebviewActivity>
) : InjectorWrapper(injector)
