/*
 * Wraps the activity's members injector in an InjectorWrapper subclass.
 */
package pricing.feature.offerlist.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class OffersSelectionComponent(injector: MembersInjector<OffersSelectionActivity>) :
    InjectorWrapper(injector)
