/*
 * Builds AddVoucherPresenter instances for Dagger from a VoucherRedeemViewModel provider and a
 * Scheduler provider. Every get() call pulls a value from each provider and constructs a new
 * presenter through newPresenter. The static create wraps providers into a factory, and
 * newPresenter takes ready values instead.
 */
package vouchers.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import voucher.redeem.VoucherRedeemViewModel

class AddVoucherPresenterFactory(private val addVoucherInteractor: Provider<VoucherRedeemViewModel>, private val mainThread: Provider<Scheduler>) : Factory<AddVoucherPresenter> {

    override fun get(): AddVoucherPresenter {
        return newPresenter(addVoucherInteractor.get(), mainThread.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers use AddVoucherPresenterFactory.create directly rather than
         * through Companion.
         */
        @JvmStatic
        fun create(addVoucherInteractor: Provider<VoucherRedeemViewModel>, mainThread: Provider<Scheduler>): AddVoucherPresenterFactory {
            return AddVoucherPresenterFactory(addVoucherInteractor, mainThread)
        }

        fun newPresenter(addVoucherInteractor: VoucherRedeemViewModel, mainThread: Scheduler): AddVoucherPresenter {
            return AddVoucherPresenter(addVoucherInteractor, mainThread)
        }
    }
}
