/*
 * Dagger Factory for ContactWebviewInjector. create builds the factory from a Provider, and get()
 * resolves that Provider on each call and passes the MembersInjector to createInjector, which
 * returns a new wrapper.
 */
package contacts

import dagger.MembersInjector

import dagger.internal.Factory

import javax.inject.Provider

class ContactWebviewInjectorProvider(private val injector: Provider<MembersInjector<ContactWebviewActivity>>)
    : Factory<ContactWebviewInjector> {

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<ContactWebviewActivity>>)
                : ContactWebviewInjectorProvider {
            return ContactWebviewInjectorProvider(injector)
        }


        fun createInjector(injector: MembersInjector<ContactWebviewActivity>)
                : ContactWebviewInjector {
            return ContactWebviewInjector(injector)
        }
    }

    override fun get(): ContactWebviewInjector {
        return ContactWebviewInjectorProvider.createInjector(this.injector.get())
    }
}
