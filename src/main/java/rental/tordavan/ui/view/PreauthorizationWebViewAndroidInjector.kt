/*
 * Wraps the PreauthorizationWebViewActivity members injector in InjectorWrapper rather than
 * FragmentInjectorWrapper.
 */
package rental.tordavan.ui.view

import app.injection2.InjectorWrapper

class PreauthorizationWebViewAndroidInjector(injector: dagger.MembersInjector<PreauthorizationWebViewActivity>) : InjectorWrapper(injector)
