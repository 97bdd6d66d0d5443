/*
 * Wraps the Dagger members injector for ContactWebviewActivity in an InjectorWrapper.
 */
package contacts

import dagger.MembersInjector

import app.injection2.InjectorWrapper

class ContactWebviewInjector(injector: MembersInjector<ContactWebviewActivity>) : InjectorWrapper(injector)
