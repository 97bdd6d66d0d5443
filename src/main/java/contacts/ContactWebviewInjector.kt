package contacts

import dagger.MembersInjector as b_2

import app.injection2.InjectorWrapper

/**
 * Adapts the activity-specific injector to the common InjectorWrapper form.
 */
class ContactWebviewInjector(injector: b_2<ContactWebviewActivity>) : InjectorWrapper(injector)
