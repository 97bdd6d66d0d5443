package trip.hw43.service

import dagger.MembersInjector as b_2
import app.injection2.ActivityInjectorWrapper

/**
 * Only adapts the members injector to the ActivityInjectorWrapper type.
 */
class Hw43ActionServiceInjector(injector: b_2<Hw43ActionService>) :
  ActivityInjectorWrapper(injector)
