/*
 * Wraps a MembersInjector for BmwSdkService in an ActivityInjectorWrapper.
 */
package trip.garrario.bmw.service

import dagger.MembersInjector
import app.injection2.ActivityInjectorWrapper

class BmwSdkServiceHolder(
    injector: MembersInjector<BmwSdkService>
) : ActivityInjectorWrapper(injector)
