/*
 * Dagger factory for PaymentDetailsDialogPresenter: each get() resolves the Activity provider and
 * builds a new presenter around it.
 */
package trip

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class PaymentDetailsPresenterProvider(
    private val context: Provider<Activity>
) : Factory<PaymentDetailsDialogPresenter> {

    companion object {
        @JvmStatic
        fun createProvider(context: Provider<Activity>): PaymentDetailsPresenterProvider {
            return PaymentDetailsPresenterProvider(context)
        }

        fun createPresenter(context: Activity): PaymentDetailsDialogPresenter {
            return PaymentDetailsDialogPresenter(context)
        }
    }

    /** Provides [PaymentDetailsDialogPresenter] instance. */
    override fun get(): PaymentDetailsDialogPresenter {
        // The Activity is looked up on every call, so the presenter binds to whatever Activity the
        // provider returns at that moment.
        return createPresenter(context.get())
    }
}
