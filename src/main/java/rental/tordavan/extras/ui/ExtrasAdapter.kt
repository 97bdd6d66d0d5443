/*
 * Turns the extras list into three kinds of rows: a header, group titles and selectable extras.
 * getItemViewType maps each item's subclass to an enum ordinal, and onCreateViewHolder inflates
 * the matching binding for that number. onBindViewHolder casts the item back to the subclass that
 * the type implies. Only selectable rows get a click callback, which forwards to
 * onItemClickListener.
 */
package rental.tordavan.extras.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import tordavan.binding.TextImageItemBinding
import tordavan.binding.TripDetailsBinding
import ui.binding.TextViewBinding
import android.view.LayoutInflater

/**
 * Rows are diffed with DIFF_CALLBACK, so submitList only rebinds rows whose identity or content
 * changed, and each row's view type comes from its ExtrasListItem subclass.
 */
internal class ExtrasAdapter : ListAdapter<ExtrasListItem, ExtrasViewHolder>(DIFF_CALLBACK) {

    /**
     * Read inside the row's click lambda, not at bind time, so a click always reaches whatever
     * listener was assigned most recently; it must be set before the first click or the lateinit
     * read throws.
     */
    lateinit var onItemClickListener: (ExtrasListItem.SelectableExtrasItem) -> Unit

    override fun onBindViewHolder(holder: ExtrasViewHolder, position: Int) {
        when (holder) {
            is ExtrasViewHolder.ExtrasHeaderViewHolder -> {
                // The cast holds because getItemViewType chose this holder type for the same
                // position from the same item's subclass.
                val item = getItem(position) as ExtrasListItem.Header
                holder.bind(item)
            }

            is ExtrasViewHolder.SelectableItemViewHolder -> {
                val item = getItem(position) as ExtrasListItem.SelectableExtrasItem
                // The clicked item is captured per bind, so a recycled holder reports the item it
                // was last bound to.
                holder.bind(item) { onItemClickListener(item) }
            }

            is ExtrasViewHolder.ExtrasTitleViewHolder -> {
                val item = getItem(position) as ExtrasListItem.Title
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtrasViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // The view type numbers are the enum ordinals (HEADER 0, ITEM 1, TITLE 2), and
            // getItemViewType produces them from the same enum.
            ListItemViewType.HEADER.ordinal -> {
                val binding = TextImageItemBinding.inflate(inflater, parent, false)
                ExtrasViewHolder.ExtrasHeaderViewHolder(binding)
            }

            ListItemViewType.TITLE.ordinal -> {
                val binding = TextViewBinding.inflate(inflater, parent, false)
                ExtrasViewHolder.ExtrasTitleViewHolder(binding)
            }

            ListItemViewType.ITEM.ordinal -> {
                val binding = TripDetailsBinding.inflate(inflater, parent, false)
                ExtrasViewHolder.SelectableItemViewHolder(binding)
            }

            else -> {
                // Only reached if a number outside the three ordinals arrives.
                throw IllegalStateException("Unsupported Item View Type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it compiles only because ExtrasListItem is a sealed hierarchy
        // of exactly these three subclasses.
        return when (getItem(position)) {
            is ExtrasListItem.Header -> ListItemViewType.HEADER.ordinal
            is ExtrasListItem.Title -> ListItemViewType.TITLE.ordinal
            is ExtrasListItem.SelectableExtrasItem -> ListItemViewType.ITEM.ordinal
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExtrasListItem>() {

            override fun areItemsTheSame(oldItem: ExtrasListItem, newItem: ExtrasListItem): Boolean {
                // A change of subclass never counts as the same item, e.g. a Header against a
                // Title gives false before any field is compared.
                return if (oldItem::class.java != newItem::class.java) {
                    false
                } else {
                    when (newItem) {
                        is ExtrasListItem.Header -> {
                            // The header's identity is its drawable, so switching between the
                            // insurance-only and the general header is treated as a new item
                            // rather than an update.
                            if (oldItem !is ExtrasListItem.Header) {
                                false
                            } else newItem.imageDrawable == oldItem.imageDrawable
                        }

                        is ExtrasListItem.SelectableExtrasItem -> {
                            // Selectable rows never match as the same item, so each diff reports
                            // them as removed and inserted, and areContentsTheSame is not
                            // consulted for them.
                            false
                        }

                        is ExtrasListItem.Title -> {
                            if (oldItem !is ExtrasListItem.Title) {
                                false
                            } else newItem.title == oldItem.title
                        }

                        else -> {
                            throw IllegalStateException("Unsupported view type")
                        }
                    }
                }
            }

            // DiffUtil only calls this for pairs that areItemsTheSame accepted.
            override fun areContentsTheSame(oldItem: ExtrasListItem, newItem: ExtrasListItem): Boolean {
                return if (oldItem::class.java != newItem::class.java) {
                    false
                } else {
                    when (newItem) {
                        is ExtrasListItem.Header -> {
                            if (oldItem !is ExtrasListItem.Header) {
                                false
                            } else newItem.imageDrawable == oldItem.imageDrawable
                        }

                        is ExtrasListItem.SelectableExtrasItem -> {
                            // Only the id is compared; title, price or selection changes with an
                            // equal id count as equal content.
                            if (oldItem !is ExtrasListItem.SelectableExtrasItem) {
                                false
                            } else newItem.id == oldItem.id
                        }

                        is ExtrasListItem.Title -> {
                            if (oldItem !is ExtrasListItem.Title) {
                                false
                            } else newItem.title == oldItem.title
                        }

                        else -> {
                            throw IllegalStateException("Unsupported view type")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the ordinals are used, as view type ints.
     */
    private enum class ListItemViewType {
        HEADER, ITEM, TITLE
    }
}
