package legal

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/**
 * Wraps the members injector so it can be looked up for this activity type.
 */
internal class TncsWebViewActivityInjector(injector: MembersInjector<TncsWebViewActivity>) :
    InjectorWrapper(injector)
