package rental.tordavan.ui.view

import app.injection2.InjectorWrapper

/**
 * Activity counterpart of the fragment wrappers, built on the plain injector wrapper.
 */
class PreauthorizationWebViewAndroidInjector(injector: g7.b_2<PreauthorizationWebViewActivity>) : InjectorWrapper(injector)
