/*
 * Shows one special payment passed in through its intent. createIntent stores the payment under
 * the "SPECIAL_PAY" extra, and onCreate reads it back with the same key. onCreate then fills the
 * description, creation time, net, VAT and gross amounts and the invoice link into the inflated
 * views.
 */
package com.prironia.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import sysalio.velbetia.sdk.databinding.ActivitySpecialPaymentDetailsBinding
import sysalio.velbetia.sdk.datetime.format
import sysalio.velbetia.sdk.intent.requireExtra
import com.prironia.account.UserAccountManager
import com.prironia.activity.BaseActivity
import com.prironia.trips.model.SpecialPayment
import com.prironia.utils.view.contextOf
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class SpecialPaymentDetailsActivity : BaseActivity() {

    @Inject
    lateinit var userAccountManager: UserAccountManager

    private val viewBinding by lifecycleBinding { ActivitySpecialPaymentDetailsBinding.inflate(it) }

    companion object Launcher {

        /**
         * The key must match the one read in onCreate, and SpecialPayment must be a type putExtra
         * accepts.
         */
        fun createIntent(context: Context, specialPayment: SpecialPayment): Intent =
            Intent(context, SpecialPaymentDetailsActivity::class.java)
                .putExtra("SPECIAL_PAY", specialPayment)
    }

    private fun bindPayment(payment: SpecialPayment) = viewBinding.run {
        tvDescription.text = payment.description
        // The creation time is formatted using this activity as the context.
        tvDateWithTime.text = payment.createdTime.format(contextOf())
        tvAmountNet.text = payment.amountNet.toString()
        // The VAT and gross amounts go into the partial and total views as their toString forms.
        tvAmountPartialNet.text = payment.amountVat.toString()
        tvAmountTotalNet.text = payment.amountGross.toString()
        tvInvoiceUrl.setLink(payment.invoiceUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the extra is read and bound.
        activityComponent().inject(this)

        intent.requireExtra<SpecialPayment>("SPECIAL_PAY")
            .run(::bindPayment)
    }
}
