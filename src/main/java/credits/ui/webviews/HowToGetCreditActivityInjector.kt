/*
 * Wraps the activity's Dagger MembersInjector in the shared InjectorWrapper type.
 */
package credits.ui.webviews

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class HowToGetCreditActivityInjector(
    injector: MembersInjector<HowToGetCreditActivity>,
) :
    InjectorWrapper(injector)
