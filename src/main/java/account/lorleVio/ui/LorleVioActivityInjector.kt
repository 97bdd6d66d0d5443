/*
 * Wraps the Dagger members injector for LorleVioWebViewActivity in InjectorWrapper.
 */
package account.lorleVio.ui

import app.injection2.InjectorWrapper
import dagger.MembersInjector

class LorleVioActivityInjector(injector: MembersInjector<LorleVioWebViewActivity>) :
    InjectorWrapper(injector)
