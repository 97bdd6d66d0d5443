package pass.ui

import app.inject.MembersInjector
import app.injection2.InjectorWrapper

class PassSubscriptionWebViewInjector(injector: MembersInjector<PassSubscriptionWebViewActivity>) :
    InjectorWrapper(injector)
