/*
 * Dagger factory that produces an AddVoucherActivityInjector. Each get call pulls a members
 * injector from the provider and wraps it.
 */
package vouchers.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Creates [AddVoucherActivityInjector] from the provided members injector.
 */
class AddVoucherActivityInjectorFactory(
    private val injector: Provider<MembersInjector<AddVoucherActivity>>,
) : Factory<AddVoucherActivityInjector> {

    /**
     * Builds a new wrapper on every call, so callers never share an instance through this factory.
     */
    override fun get(): AddVoucherActivityInjector =
        newInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<AddVoucherActivity>>): AddVoucherActivityInjectorFactory =
            AddVoucherActivityInjectorFactory(injector)

        fun newInjector(injector: MembersInjector<AddVoucherActivity>): AddVoucherActivityInjector =
            AddVoucherActivityInjector(injector)
    }
}
