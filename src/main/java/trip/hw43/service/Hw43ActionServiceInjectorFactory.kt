package trip.hw43.service

import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Resolves the members injector on each get(), producing a new wrapper every call.
 */
class Hw43ActionServiceInjectorFactory(private val injector: a_2<b_2<Hw43ActionService>>) :
  e_2<Hw43ActionServiceInjector> {
  override fun get() = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(injector: a_2<b_2<Hw43ActionService>>) =
      Hw43ActionServiceInjectorFactory(
        injector
      )

    fun newInstance(injector: b_2<Hw43ActionService>) =
      Hw43ActionServiceInjector(
        injector
      )
  }
}
