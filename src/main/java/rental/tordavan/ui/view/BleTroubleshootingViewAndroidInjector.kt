/*
 * Wraps the BleTroubleshootingView members injector in FragmentInjectorWrapper.
 */
package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper

class BleTroubleshootingViewAndroidInjector(injector: dagger.MembersInjector<BleTroubleshootingView>) : FragmentInjectorWrapper(injector)
