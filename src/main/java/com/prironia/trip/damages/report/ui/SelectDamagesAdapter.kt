/*
 * Shows the damage choices as a RecyclerView list of header rows, selectable button rows and a
 * contact-support row, and remembers which button was tapped. A tap stores the button as the
 * selection before calling the activity's callback. isSelected compares keys, so the highlight
 * appears the next time rows are bound. Lists are replaced whole and redrawn in full. The
 * selection is exposed as a Parcelable so the activity can save and restore it.
 */
package com.prironia.trip.damages.report.ui

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.databinding.ItemSelectDamageBinding
import sysalio.velbetia.sdk.databinding.ItemSelectDamageHeaderBinding
import sysalio.velbetia.sdk.databinding.ItemSomethingElseBinding

class SelectDamagesAdapter(
    private val onClick: (ListItem.ItemButton) -> Unit,
    private val onContactSupportClick: () -> Unit
) : RecyclerView.Adapter<SelectDamagesViewHolder>() {

    private var items: List<ListItem> = emptyList()
    /**
     * The last tapped button. It outlives updateItems because matching is by key, not by position
     * or instance.
     */
    private var selectedButton: ListItem.ItemButton? = null
    /**
     * Comparing keys lets a restored parcel copy still match the equal item in a newly shown list.
     */
    private fun isSelected(button: ListItem.ItemButton) = selectedButton?.key == button.key

    /**
     * Null when nothing was tapped, in which case the activity saves no selection.
     */
    fun saveSelectionState(): Parcelable? = selectedButton
    fun restoreSelection(parcelable: Parcelable) {
        (parcelable as? ListItem.ItemButton)?.let {
            selectedButton = it
            refreshAll()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(potentialDamages: List<ListItem>) {
        items = potentialDamages
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAll() {
        // A tap only updates selectedButton, so the highlight on screen changes only when this or
        // updateItems redraws the rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The ordinal of the matching Types entry is the view type that onCreateViewHolder maps back
     * to a holder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ListItem.Title, is ListItem.TitleLocal -> Types.Header
        is ListItem.ItemButton.Part -> Types.Part
        is ListItem.ItemButton.Location -> Types.Location
        is ListItem.ItemButton.Strength -> Types.Strength
        is ListItem.ItemButton.Type -> Types.Type
        ListItem.SomethingElseButton -> Types.SomethingElse
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectDamagesViewHolder {
        val layoutInflater = parent.context.layoutInflater
        return when (viewType) {
            Types.Header.ordinal -> SelectDamagesViewHolder.TextViewHolder(ItemSelectDamageHeaderBinding.inflate(layoutInflater, parent, false))
            // All four button kinds share one row layout and holder.
            Types.Part.ordinal, Types.Location.ordinal, Types.Strength.ordinal, Types.Type.ordinal ->
                SelectDamagesViewHolder.ItemViewHolder(ItemSelectDamageBinding.inflate(layoutInflater, parent, false))
            Types.SomethingElse.ordinal ->
                SelectDamagesViewHolder.SomethingElseViewHolder(ItemSomethingElseBinding.inflate(layoutInflater, parent, false))
            else ->
                throw IllegalStateException("Unsupported type $viewType")
        }
    }

    override fun onBindViewHolder(holder: SelectDamagesViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SelectDamagesViewHolder.TextViewHolder -> {
                // Title carries ready text, and TitleLocal carries a string resource.
                when (item) {
                    is ListItem.Title -> holder.bindText(item.text)
                    is ListItem.TitleLocal -> holder.bindTextRes(item.titleRes)
                }
            }
            is SelectDamagesViewHolder.ItemViewHolder -> {
                // This cast holds because getItemViewType gives ItemViewHolder only to button
                // items.
                val button = item as ListItem.ItemButton
                // The selection is set before the callback, so a refreshAll triggered by the
                // activity already draws the new highlight.
                holder.bindItem(button, isSelected(button)) { clickedItem ->
                    selectedButton = clickedItem
                    onClick(clickedItem)
                }
            }
            is SelectDamagesViewHolder.SomethingElseViewHolder ->
                holder.setTrackedClickListener(onContactSupportClick)
        }
    }
}
