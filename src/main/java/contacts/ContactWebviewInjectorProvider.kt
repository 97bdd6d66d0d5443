package contacts

import dagger.MembersInjector as b_2

import dagger.internal.Factory as e_2

import javax.inject.Provider as a_2

/**
 * Wraps a provider of the activity injector; every get builds a new ContactWebviewInjector around
 * the injector resolved at that moment.
 */
class ContactWebviewInjectorProvider(private val injector: a_2<b_2<ContactWebviewActivity>>)
    : e_2<ContactWebviewInjector> {

    companion object {
        @JvmStatic
        fun create(injector: a_2<b_2<ContactWebviewActivity>>)
                : ContactWebviewInjectorProvider {
            return ContactWebviewInjectorProvider(injector)
        }


        fun createInjector(injector: b_2<ContactWebviewActivity>)
                : ContactWebviewInjector {
            return ContactWebviewInjector(injector)
        }
    }

    override fun get(): ContactWebviewInjector {
        return ContactWebviewInjectorProvider.createInjector(this.injector.get())
    }
}
