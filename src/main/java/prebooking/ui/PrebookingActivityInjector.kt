/*
 * Wraps a Dagger members injector for PrebookingWebViewActivity in the shared InjectorWrapper
 * type.
 */
package prebooking.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class PrebookingActivityInjector(injector: MembersInjector<PrebookingWebViewActivity>) :
    InjectorWrapper(injector)
