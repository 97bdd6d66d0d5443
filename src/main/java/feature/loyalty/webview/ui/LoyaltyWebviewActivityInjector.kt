/*
 * Wraps Dagger's members injector for LoyaltyWebviewActivity in the app's InjectorWrapper type.
 */
package feature.loyalty.webview.ui

import app.injection2.InjectorWrapper
import dagger.MembersInjector

class LoyaltyWebviewActivityInjector(
    injector: MembersInjector<LoyaltyWebviewActivity>,
) : InjectorWrapper(injector)
