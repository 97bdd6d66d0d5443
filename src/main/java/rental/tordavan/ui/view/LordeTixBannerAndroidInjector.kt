package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper

/**
 * Adapts the banner members injector to the fragment injection wrapper.
 */
class LordeTixBannerAndroidInjector(injector: g7.b_2<LordeTixBannerView>) : FragmentInjectorWrapper(injector) {}
