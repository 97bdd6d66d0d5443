/*
 * Renders a list of ExtrasViewItem rows of three kinds: header, title and selectable item.
 * getItemViewType maps each item subtype to an ordinal of the private enum. onCreateViewHolder
 * inflates the binding that matches that ordinal, and onBindViewHolder casts the item to the
 * subtype that the holder expects, so all three methods must stay in step. Clicks on selectable
 * rows go to onItemClickListener, which must be assigned before such a row is bound.
 * ItemDiffCallback decides which rows DiffUtil reuses when a new list is submitted.
 */
package com.prironia.rental.tordavan.extras.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import sysalio.velbetia.sdk.extras.ExtrasViewItem
import sysalio.velbetia.sdk.databinding.ItemExtrasHeaderBinding
import sysalio.velbetia.sdk.databinding.ItemExtrasSelectableBinding
import sysalio.velbetia.sdk.databinding.ItemExtrasTitleBinding
import sysalio.velbetia.sdk.inflater.inflaterOf

class ExtrasAdapter : ListAdapter<ExtrasViewItem, ExtrasViewHolder>(itemDiffCallback) {

    /**
     * The property is read when a click happens, so reassigning it also affects rows that are
     * already bound.
     */
    lateinit var onItemClickListener: (ExtrasViewItem.SelectableExtrasItem) -> Unit

    override fun onBindViewHolder(holder: ExtrasViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on getItemViewType having chosen the holder type for this same position.
        when (holder) {
            is ExtrasViewHolder.ItemHeaderViewHolder -> holder.bind(item as ExtrasViewItem.Header)
            is ExtrasViewHolder.SelectableItemViewHolder -> {
                (item as ExtrasViewItem.SelectableExtrasItem).apply {
                    holder.bind(this) {
                        onItemClickListener(this)
                    }
                }
            }
            is ExtrasViewHolder.TitleViewHolder -> holder.bind(item as ExtrasViewItem.Title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtrasViewHolder {
        val inflater = parent.context.inflaterOf()
        return when {
            // Both the view type and this lookup use the enum ordinals, so the enum order itself
            // doesn't matter.
            viewType == ListItemViewType.HEADER.ordinal -> {
                val binding = ItemExtrasHeaderBinding.inflate(inflater, parent, false)
                ExtrasViewHolder.ItemHeaderViewHolder(binding)
            }
            viewType == ListItemViewType.TITLE.ordinal -> {
                val binding = ItemExtrasTitleBinding.inflate(inflater, parent, false)
                ExtrasViewHolder.TitleViewHolder(binding)
            }
            viewType == ListItemViewType.ITEM.ordinal -> {
                val binding = ItemExtrasSelectableBinding.inflate(inflater, parent, false)
                ExtrasViewHolder.SelectableItemViewHolder(binding)
            }
            else -> error("Unsupported Item View Type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ExtrasViewItem.Header -> ListItemViewType.HEADER.ordinal
            is ExtrasViewItem.Title -> ListItemViewType.TITLE.ordinal
            is ExtrasViewItem.SelectableExtrasItem -> ListItemViewType.ITEM.ordinal
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<ExtrasViewItem>() {
        /**
         * Rows of different classes never match. Headers match by id and titles by text.
         * Selectable rows never match, so each submitList treats every selectable row as removed
         * and inserted again.
         */
        override fun areItemsTheSame(oldItem: ExtrasViewItem, newItem: ExtrasViewItem): Boolean {
            return if (oldItem::class.java == newItem::class.java) {
                return when {
                    newItem is ExtrasViewItem.Header && oldItem is ExtrasViewItem.Header -> newItem.id() == oldItem.id()
                    newItem is ExtrasViewItem.SelectableExtrasItem && oldItem is ExtrasViewItem.SelectableExtrasItem -> false
                    newItem is ExtrasViewItem.Title && oldItem is ExtrasViewItem.Title -> newItem.title() == oldItem.title()
                    else -> error("Unsupported view type")

                }
            } else {
                false
            }
        }

        /**
         * DiffUtil calls this only after areItemsTheSame returned true, and it compares the same
         * keys that identify the row.
         */
        override fun areContentsTheSame(
            oldItem: ExtrasViewItem,
            newItem: ExtrasViewItem
        ): Boolean {
            return if (oldItem::class.java == newItem::class.java) {
                return when {
                    newItem is ExtrasViewItem.Header && oldItem is ExtrasViewItem.Header -> newItem.id() == oldItem.id()
                    newItem is ExtrasViewItem.SelectableExtrasItem && oldItem is ExtrasViewItem.SelectableExtrasItem -> oldItem.id() == newItem.id()
                    newItem is ExtrasViewItem.Title && oldItem is ExtrasViewItem.Title -> newItem.title() == oldItem.title()
                    else -> error("Unsupported view type")
                }
            } else {
                false
            }
        }
    }

    /**
     * Only the ordinals are used, and they serve as the RecyclerView view type ints.
     */
    private enum class ListItemViewType {
        HEADER, ITEM, TITLE
    }

    companion object {
        /**
         * The callback holds no state, so one shared instance serves every adapter.
         */
        private val itemDiffCallback = ItemDiffCallback()
    }
}
