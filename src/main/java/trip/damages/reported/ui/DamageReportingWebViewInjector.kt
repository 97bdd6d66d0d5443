/*
 * Wraps the activity's members injector in InjectorWrapper and adds nothing.
 */
package trip.damages.reported.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class DamageReportingWebViewInjector(injector: MembersInjector<DamageReportingWebViewActivity>) : InjectorWrapper(injector)
