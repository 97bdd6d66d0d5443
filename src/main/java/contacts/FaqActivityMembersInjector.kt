/*
 * Gives the FaqActivity members injector its own type by wrapping it in InjectorWrapper.
 */
package contacts

import app.injection2.InjectorWrapper

class FaqActivityMembersInjector constructor(injector: dagger.MembersInjector<FaqActivity>) :
        InjectorWrapper(injector)
