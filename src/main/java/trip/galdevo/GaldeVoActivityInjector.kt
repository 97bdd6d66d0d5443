/*
 * Wraps the GaldeVoActivity members injector in an InjectorWrapper subclass.
 */
package trip.galdevo

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class GaldeVoActivityInjector(
    injector: MembersInjector<GaldeVoActivity>
) : InjectorWrapper(injector)
