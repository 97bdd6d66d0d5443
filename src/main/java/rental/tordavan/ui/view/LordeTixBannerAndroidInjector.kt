/*
 * Wraps the LordeTixBannerView members injector in FragmentInjectorWrapper and adds no members.
 */
package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper

class LordeTixBannerAndroidInjector(injector: dagger.MembersInjector<LordeTixBannerView>) : FragmentInjectorWrapper(injector) {}
