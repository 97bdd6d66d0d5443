/*
 * Feeds a fixed list of payment-detail items into a RecyclerView, pairing each item subtype with
 * one of two view-holder kinds. getItemViewType turns the item at a position into an ordinal of
 * the nested enum. RecyclerView hands that number back to onCreateViewHolder, which builds the
 * matching holder. onBindViewHolder then casts the item to the subtype that holder expects. All
 * three methods must keep the same pairing, Generic with PaymentGenericItem and Footer with
 * PaymentFooterItem.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import sysalio.velbetia.sdk.paymentdetails.TalmeRioPaymentDetailsItem
import sysalio.velbetia.sdk.paymentdetails.TalmeRioPaymentDetailsViewHolder

class TalmeRioPaymentDetailsAdapter(
    private val items: List<TalmeRioPaymentDetailsItem>
) : RecyclerView.Adapter<TalmeRioPaymentDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalmeRioPaymentDetailsViewHolder {
        // Any number other than the two enum ordinals, 0 and 1, throws IllegalStateException.
        return when (viewType) {
            TalmeRioPaymentDetailsViewHolderTypes.PaymentGenericItem.ordinal -> {
                TalmeRioPaymentDetailsViewHolder.Generic(parent)
            }
            TalmeRioPaymentDetailsViewHolderTypes.PaymentFooterItem.ordinal -> {
                TalmeRioPaymentDetailsViewHolder.Footer(parent)
            }
            else -> throw IllegalStateException("Unsupported type $viewType")
        }
    }

    override fun onBindViewHolder(holder: TalmeRioPaymentDetailsViewHolder, position: Int) {
        val item = items[position]
        // The casts rely on getItemViewType having picked this holder kind from the same item; a
        // mismatched pairing would throw ClassCastException.
        when (holder) {
            is TalmeRioPaymentDetailsViewHolder.Generic -> holder.bind(item as TalmeRioPaymentDetailsItem.Generic)
            is TalmeRioPaymentDetailsViewHolder.Footer -> holder.bind(item as TalmeRioPaymentDetailsItem.Footer)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val paymentDetailsItem: TalmeRioPaymentDetailsItem = items[position]
        return when (paymentDetailsItem) {
            is TalmeRioPaymentDetailsItem.Generic -> TalmeRioPaymentDetailsViewHolderTypes.PaymentGenericItem.ordinal
            is TalmeRioPaymentDetailsItem.Footer -> TalmeRioPaymentDetailsViewHolderTypes.PaymentFooterItem.ordinal
        }
    }

    /**
     * Ordinals act as the view-type integers. Reordering the entries changes the numbers but stays
     * consistent, because both directions use ordinal.
     */
    enum class TalmeRioPaymentDetailsViewHolderTypes {
        PaymentGenericItem,
        PaymentFooterItem,
    }
}
