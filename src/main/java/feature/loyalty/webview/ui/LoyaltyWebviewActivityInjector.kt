package feature.loyalty.webview.ui

import app.injection2.InjectorWrapper
import app.inject.MembersInjector

class LoyaltyWebviewActivityInjector(
    injector: MembersInjector<LoyaltyWebviewActivity>,
) : InjectorWrapper(injector)
