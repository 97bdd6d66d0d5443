/*
 * Wraps the activity's MembersInjector in InjectorWrapper and adds nothing of its own.
 */
package pass.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class PassSubscriptionWebViewInjector(injector: MembersInjector<PassSubscriptionWebViewActivity>) :
    InjectorWrapper(injector)
