package vouchers.ui

import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Creates [AddVoucherActivityInjector] from the provided members injector.
 */
class AddVoucherActivityInjectorFactory(
    private val injector: a_2<b_2<AddVoucherActivity>>,
) : e_2<AddVoucherActivityInjector> {

    /**
     * Each call resolves a fresh members injector from the provider and wraps it.
     */
    override fun get(): AddVoucherActivityInjector =
        newInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: a_2<b_2<AddVoucherActivity>>): AddVoucherActivityInjectorFactory =
            AddVoucherActivityInjectorFactory(injector)

        // Wraps an already resolved members injector without going through a provider.
        fun newInjector(injector: b_2<AddVoucherActivity>): AddVoucherActivityInjector =
            AddVoucherActivityInjector(injector)
    }
}
