/*
 * Shows each Account as a MasterDetailTextView row, built from the list given at construction
 * rather than from the adapter's own item lookup. A recycled row is re-bound, and a new one is
 * inflated only when there is nothing to reuse. Each row shows the account description, a payment
 * icon, a profile-type label and a visible chevron.
 */
package payment.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import databinding.ViewMasterDetailTextBinding

import ui.payment.iconRes

import android.view.LayoutInflater

import rental.accounts.data.model.Account

import view.MasterDetailTextView

class AccountArrayAdapter (context: Context, private val accounts: List<Account>) : ArrayAdapter<Account>(context, 0, accounts) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ViewMasterDetailTextBinding

        val view: MasterDetailTextView

        when {
            // A recycled row is bound again instead of inflated, so every field below must be set
            // on each call or it keeps the old account's value.
            convertView != null -> {
                binding = ViewMasterDetailTextBinding.bind(convertView)
                view = binding.root
            }

            else -> {
                binding = ViewMasterDetailTextBinding.inflate(LayoutInflater.from(getContext()))
                view = binding.root
            }
        }

        // The position must fall within accounts, or this lookup throws.
        val account = accounts[position]

        view.setPrimaryText(account.description)

        view.setIcon(account.accountPaymentIcon.iconRes())

        view.setSecondaryText(account.driverAccountProfileType.mapToStringRes())

        view.setChevron(core.views.R.drawable.ic_chevron)
        view.setChevronVisibility(true)

        return view
    }
}
