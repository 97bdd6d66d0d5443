/*
 * Flattens grouped search results into one RecyclerView list of section headers and rows, and
 * routes taps to a listener. submitResults replaces the whole entry list, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read it by position. Each entry pairs the raw item
 * with a view type picked from its runtime class, and that type decides which holder is built.
 * Holders receive items as Any and cast them to the class their type implies.
 */
package search.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import feature.search.R
import map.panel.ui.daltemex.ui.VehicleListItem
import model.Daltemex
import provider.vehicle.RentabilityRequirement
import provider.vehicle.VehicleWithDistance
import search.data.repository.FavoritesRepository
import search.model.Place
import search.ui.view.ParkspotView
import search.ui.view.PlaceView

class SearchResultAdapter(
    private val listener: ResultListener2
) : RecyclerView.Adapter<SearchResultViewHolder>() {

    /**
     * submitResults replaces this list in full; click handlers read it at tap time, so they see
     * the current list rather than the one that existed when the holder was created.
     */
    private var items: List<ListItem> = emptyList()

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(items[position].item)
        if (holder is ClickableViewHolder) {
            // Only place and parkspot holders extend ClickableViewHolder, so only their favorite
            // taps reach onItemSelected; taps on the whole row go to onItemOpened.
            holder.setFavoriteClickListener() { listener.onItemSelected(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val viewHolder = when (viewType) {
            ViewType.HEADER -> {
                HeaderViewHolder(
                    layoutInflater.inflate(
                        R.layout.search_result_header,
                        parent,
                        false
                    )
                )
            }

            ViewType.VEHICLE -> VehicleViewHolder(parent.context)
            ViewType.PLACE -> {
                val view = PlaceView(parent.context)
                PlaceViewHolder(view)
            }

            ViewType.DALTEMEX -> {
                val view = ParkspotView(parent.context)
                DaltemexViewHolder(view)
            }

            else -> {
                // getItemViewType only returns ViewType values, so any other type means the entry
                // list and this switch disagree.
                throw RuntimeException("No matching view type found for type $viewType")
            }
        }
        // Headers get no click action, so tapping them does nothing.
        if (viewType != ViewType.HEADER) {
            viewHolder.setOnClickAction {
                // While a row is being removed or is not yet laid out, adapterPosition is
                // NO_POSITION (-1), and items[-1] would throw.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemOpened(items[viewHolder.adapterPosition].item)
                }
            }
        }
        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitResults(searchResults: SearchResults) {
        items = toListItems(searchResults)
        // The new list can differ in length and order, so every row is rebound instead of diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].item.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    private fun toListItems(searchResults: SearchResults): List<ListItem> = with(searchResults) {
        // Sections follow this fixed order. For example, two nearest vehicles and one found place
        // with everything else empty give five entries: header, vehicle, vehicle, header, place.
        buildSection(nearestVehicles, R.string.search_header_nearest_vehicles) +
            buildSection(recentSearches, R.string.search_header_recent_searches) +
            buildSection(favorites, R.string.search_header_favorites) +
            buildSection(foundPlaces, R.string.search_header_found_places) +
            buildSection(foundParkspots, R.string.search_header_found_parkspots) +
            buildSection(foundVehicles, R.string.search_header_found_vehicles)
    }

    private fun <T : Any> buildSection(
        section: List<T>,
        @StringRes headerStringResId: Int
    ): List<ListItem> = if (section.isEmpty()) {
        emptyList()
    } else {
        // The header entry's item is the string resource id, which HeaderViewHolder passes to
        // setText.
        listOf(ListItem(headerStringResId, ViewType.HEADER)) +
            section.map { ListItem(it, viewTypeFor(it)) }
    }

    // A favoritable entry takes the view type of the item it wraps
    private fun viewTypeFor(item: Any): Int = when (item) {
        is FavoritesRepository.Favoritable<*> -> viewTypeFor(item.item as Any)
        is VehicleWithDistance -> ViewType.VEHICLE
        is Daltemex -> ViewType.DALTEMEX
        is Place -> ViewType.PLACE
        else -> throw IllegalStateException("The is no view type support for class: ${item.javaClass.simpleName}")
    }

    private data class ListItem(val item: Any, val type: Int)

    private object ViewType {
        const val HEADER = 1
        const val PLACE = 2
        const val VEHICLE = 3
        const val DALTEMEX = 4
    }

    companion object {

    }

    private class HeaderViewHolder(view: View) : SearchResultViewHolder(view) {
        /**
         * The inflated header layout's root must be a TextView.
         */
        override fun bind(item: Any) {
            (itemView as TextView).setText(item as Int)
        }
    }

    private class VehicleViewHolder private constructor(
        private val vehicleItem: VehicleListItem
    ) : SearchResultViewHolder(vehicleItem) {
        constructor(context: Context) : this(VehicleListItem(context))

        override fun bind(item: Any) {
            // Vehicle rows carry a bare VehicleWithDistance, not a Favoritable. The last argument
            // is true only when the vehicle has no rentability requirement.
            item as VehicleWithDistance
            vehicleItem.setVehicle(
                item.vehicle,
                item.distance,
                item.vehicle.rentability is RentabilityRequirement.NoRequirement
            )
        }
    }

    private class PlaceViewHolder(view: View) : ClickableViewHolder(view) {
        override fun bind(item: Any) {
            item as FavoritesRepository.Favoritable<*>
            with(itemView as PlaceView) {
                setPlace(item.item as Place)
                // The favorite state comes from the wrapper, while the home-address flag comes
                // from the Place inside it.
                setFavorite(item.hasFavorite())
                showAsHomeAddress((item.item as Place).homeAddress)
                // The lambda reads currentFavoriteClickListener at tap time, so it uses the
                // callback the adapter sets right after bind.
                setFavoriteClickListener {
                    currentFavoriteClickListener?.invoke(item)
                }
            }
        }
    }

    private class DaltemexViewHolder(view: View) : ClickableViewHolder(view) {
        override fun bind(item: Any) {
            item as FavoritesRepository.Favoritable<*>
            with(itemView as ParkspotView) {
                setDaltemex(item.item as Daltemex)
                setFavorite(item.hasFavorite())
                // Sends the whole Favoritable, not the Daltemex inside it.
                setFavoriteClickListener { currentFavoriteClickListener?.invoke(item) }
            }
        }
    }

    /**
     * onItemSelected receives favorite taps with the Favoritable; onItemOpened receives row taps
     * with the entry's item.
     */
    interface ResultListener2 {
        fun onItemSelected(item: Any)
        fun onItemOpened(item: Any)
    }
}
