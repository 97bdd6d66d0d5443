/*
 * Provides the three row holders for a RecyclerView list of damage choices, grouped under one
 * sealed type so an adapter can handle them exhaustively. Text rows show a label or hide
 * themselves, item rows show a selectable entry and report taps through a callback, and the last
 * row opens a dialog that can lead to the contact screen. Holders keep no selection state, so the
 * adapter must pass isSelected on every bind.
 */
package com.prironia.trip.damages.report.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.databinding.ItemViewBinding
import sysalio.velbetia.sdk.databinding.SomethingElseViewBinding
import sysalio.velbetia.sdk.databinding.TextViewBinding
import sysalio.velbetia.sdk.view.setOnSafeClickListener
import com.prironia.R
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.view.dialog.DialogBuilderFactory

sealed class SelectDamagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class TextViewHolder(private val binding: TextViewBinding) : SelectDamagesViewHolder(binding.root) {

        fun bindTextRes(@StringRes textRes: Int) {
            binding.label.setText(textRes)
        }

        fun bindText(text: String?) {
            if (text == null) {
                // A null text hides the whole row, not just the label. A non-null text makes the
                // row visible again, so a recycled holder is shown when it gets text.
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                binding.label.text = text
            }
        }

    }

    @SuppressLint("MissingDoc")
    class ItemViewHolder(private val binding: ItemViewBinding) : SelectDamagesViewHolder(binding.root) {

        /**
         * As with text rows, a null text hides the row. The icon follows the isSelected passed in,
         * so each rebind overwrites any icon set by an earlier tap.
         */
        fun bindItem(item: ListItem.ItemButton, isSelected: Boolean, onClickListener: (ListItem.ItemButton) -> Unit) {
            if (item.text == null) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                binding.content.label.text = item.text
                val iconRes = if (isSelected) R.drawable.ic_blank_checked_24dp else R.drawable.ic_blank_24dp
                binding.icon.setImageResource(iconRes)

                itemView.setOnSafeClickListener {
                    // The checked icon appears at once, before the callback runs; nothing here
                    // resets it, so clearing a selection depends on the adapter rebinding the row.
                    binding.icon.setImageResource(R.drawable.ic_blank_checked_24dp)
                    onClickListener.invoke(item)
                }
            }
        }

    }

    @SuppressLint("MissingDoc")
    class SomethingElseViewHolder(viewBinding: SomethingElseViewBinding) : SelectDamagesViewHolder(viewBinding.root) {

        /**
         * Each call replaces the previous listener, so only the latest tracking function runs.
         */
        fun setTrackedClickListener(trackEventFun: () -> Unit) {
            itemView.setOnClickListener {
                val context = itemView.context
                showContactDialog(context)
                // Tracking fires on every tap, after the dialog is shown, whichever button is
                // later chosen.
                trackEventFun()
            }
        }

        private fun showContactDialog(context: Context) {
            DialogBuilderFactory.build(context, DialogBuilderFactory.Style.Material).apply {
                setTitle(R.string.trip_damages_report_something_else_dialog_title)
                setMessage(R.string.trip_damages_report_something_else_dialog_message)
                // Only this button navigates: it opens the contact screen with OpenedBy.OTHER,
                // then closes the dialog.
                setPositiveButton(R.string.trip_damages_report_something_else_dialog_positive_button) { dialog, _ ->
                    val intent = ContactActivity.IntentFactory.createIntent(context, OpenedBy.OTHER)
                    itemView.context.startActivity(intent)
                    dialog.dismiss()
                }
                // Abort only closes the dialog.
                setNegativeButton(R.string.general_abort) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        }

    }
}
