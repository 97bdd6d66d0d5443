/*
 * Wraps the Hw43ActionService members injector in ActivityInjectorWrapper.
 */
package trip.hw43.service

import dagger.MembersInjector
import app.injection2.ActivityInjectorWrapper

class Hw43ActionServiceInjector(injector: MembersInjector<Hw43ActionService>) :
  ActivityInjectorWrapper(injector)
