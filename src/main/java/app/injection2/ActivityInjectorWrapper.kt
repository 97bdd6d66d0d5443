/*
 * Forwards injection of any object to the wrapped MembersInjector through an unchecked cast.
 */
package app.injection2

import dagger.MembersInjector

open class ActivityInjectorWrapper(private val membersInjector: MembersInjector<*>) {

    @Suppress("UNCHECKED_CAST")
    fun inject(it: Any) {
        (membersInjector as MembersInjector<Any>).injectMembers(it)
    }
}
