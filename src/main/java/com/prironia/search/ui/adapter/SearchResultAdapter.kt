/*
 * Flattens a SearchResults object into one list of section headers and result rows for a
 * RecyclerView. toListItems builds that list section by section and tags each entry with a view
 * type. onCreateViewHolder picks a holder class by that type, and onBindViewHolder hands the
 * entry's item to it. Row clicks and favourite clicks go to the ResultListener. Until
 * setSearchResults is called, the adapter shows nothing.
 */
package com.prironia.search.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.searchresult.FavoritableViewHolder
import sysalio.velbetia.sdk.searchresult.SearchResultViewHolder
import sysalio.velbetia.sdk.searchresult.SearchResults
import sysalio.velbetia.sdk.vehicle.Rentability
import sysalio.velbetia.sdk.vehicle.SearchVehicle
import com.prironia.R
import com.prironia.map.panel.ui.daltemex.ui.VehicleListItem
import com.prironia.model.Daltemex
import com.prironia.search.data.repository.FavoritesRepository
import com.prironia.search.model.Place
import com.prironia.search.ui.view.DaltemexView
import com.prironia.search.ui.view.PlaceView

internal class SearchResultAdapter(private val listener: ResultListener) : RecyclerView.Adapter<SearchResultViewHolder>() {

    /**
     * Both callbacks get the item exactly as it is stored in the list, wrapper included, not an
     * unwrapped model.
     */
    interface ResultListener {
        fun onFavoriteClick(item: Any)
        fun onItemClick(item: Any)
    }

    companion object {
        private const val viewTypeHeader = 1
        private const val viewTypePlace = 2
        private const val viewTypeVehicle = 3
        private const val viewTypeDaltemex = 4
    }

    /**
     * Pairs a shown item with its view type; for a header, the item is the string resource id of
     * the section title.
     */
    private data class ListItem(val item: Any, val type: Int)

    /**
     * Replaced as a whole and never changed in place; it starts empty, so no rows show before the
     * first setSearchResults.
     */
    private var items = listOf<ListItem>()

    /**
     * Rebuilds the whole list and tells RecyclerView that every row changed, instead of sending
     * per-item notices.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSearchResults(searchResults: SearchResults) {
        items = toListItems(searchResults)
        notifyDataSetChanged()
    }

    /**
     * Sections come out in this order: priority stations, priority parkspots, stations, nearby
     * places, places, parkspots. That is not the order they are built in. Empty sections disappear
     * along with their header; for example, if only places() has two entries, the list is [place
     * header, place, place] and getItemCount returns 3.
     */
    private fun toListItems(searchResults: SearchResults): List<ListItem> {
        val priorityStation = buildSection(searchResults.priorityStations(), R.string.searchResult_priorityStation_sectionTitle)
        val priorityDaltemex = buildSection(searchResults.priorityParkspots(), R.string.searchResult_priorityDaltemex_sectionTitle)
        val station = buildSection(searchResults.stations(), R.string.searchResult_station_sectionTitle)
        val daltemex = buildSection(searchResults.parkspots(), R.string.searchResult_daltemex_sectionTitle)
        val places = buildSection(searchResults.places(), R.string.searchResult_place_sectionTitle)
        val nearbyPlaces = buildSection(searchResults.nearbyPlaces(), R.string.searchResult_nearby_place_sectionTitle)
        return priorityStation + priorityDaltemex + station + nearbyPlaces + places + daltemex
    }

    /**
     * Adds the title header only for a non-empty list, and tags each element through viewTypeOf,
     * which throws on an unsupported class while the list is being built.
     */
    private fun <T : Any> buildSection(list: List<T>, header: Int): List<ListItem> =
        if (list.isEmpty()) emptyList()
        else listOf(ListItem(header, viewTypeHeader)) + list.map { ListItem(it, viewTypeOf(it)) }

    override fun getItemCount() = items.size

    /**
     * Taken from the item's hashCode, so equal items share an id; a header's id is its resource id
     * value.
     */
    override fun getItemId(position: Int): Long = items[position].item.hashCode().toLong()

    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Resolves recursively, so a Favoritable that wraps a Place maps to viewTypePlace; headers
     * never reach this method.
     */
    private fun viewTypeOf(item: Any): Int =
        when (item) {
            // A favoritable result takes the view type of the item it wraps
            is FavoritesRepository.Favoritable -> viewTypeOf(item.item)
            is SearchVehicle -> viewTypeVehicle
            is Daltemex -> viewTypeDaltemex
            is Place -> viewTypePlace
            else -> throw IllegalStateException("The is no view type support for class: ${item.javaClass.simpleName}")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            viewTypeHeader -> HeaderViewHolder(layoutInflater.inflate(R.layout.search_result_section_header, parent, false))
            viewTypeVehicle -> VehicleViewHolder(parent.context)
            viewTypePlace -> PlaceViewHolder(PlaceView(parent.context))
            viewTypeDaltemex -> DaltemexViewHolder(DaltemexView(parent.context))
            else -> throw RuntimeException("No matching view type found for type $viewType")
        }
        // Headers get no click listener, so tapping a section title does nothing.
        if (viewType != viewTypeHeader) {
            viewHolder.setClickListener {
                // The position is read at click time, and the click is dropped when k() returns
                // NO_POSITION; items is indexed then, so the callback sees the current list.
                if (viewHolder.k() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items[viewHolder.k()].item)
                }
            }
        }
        return viewHolder
    }

    /**
     * bind runs before the favourite listener is set, which still works because the row views call
     * favoriteClickListener() only when the button is tapped.
     */
    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(items[position].item)
        (holder as? FavoritableViewHolder)?.setFavoriteClickListener {
            listener.onFavoriteClick(it)
        }
    }

    private class HeaderViewHolder(view: View) : SearchResultViewHolder(view) {
        override fun bind(item: Any) {
            (itemView as TextView).setText(item as Int)
        }
    }

    /**
     * Expects a Favoritable that wraps a Place; a favourite tap passes on the wrapper, not the
     * Place.
     */
    private class PlaceViewHolder(view: View) : FavoritableViewHolder(view) {
        override fun bind(item: Any) {
            val placeView = itemView as PlaceView
            val favoritableItem = (item as FavoritesRepository.Favoritable)
            placeView.setPlace(favoritableItem.item as Place)
            placeView.setFavorite(favoritableItem.isFavorite)
            // For a home address, PlaceView switches the icon and hides the favourite button.
            placeView.showAsHomeAddress((favoritableItem.item as Place).homeAddress)
            placeView.setFavoriteClickListener { favoriteClickListener()?.invoke(item) }
        }
    }

    private class DaltemexViewHolder(view: View) : FavoritableViewHolder(view) {
        override fun bind(item: Any) {
            val daltemexView = itemView as DaltemexView
            val favoritableItem = (item as FavoritesRepository.Favoritable)
            daltemexView.setDaltemex(favoritableItem.item as Daltemex)
            daltemexView.setFavorite(favoritableItem.isFavorite)
            daltemexView.setFavoriteClickListener { favoriteClickListener()?.invoke(item) }
        }
    }

    private class VehicleViewHolder private constructor(
        private val vehicleView: VehicleListItem
    ) : SearchResultViewHolder(vehicleView) {

        constructor(context: Context) : this(VehicleListItem(context))

        override fun bind(item: Any) {
            val vehicle = item as SearchVehicle
            // The last argument is true only when the vehicle's rentability is Rentable.
            vehicleView.setVehicle(vehicle.vehicle, vehicle.info, vehicle.vehicle.rentability is Rentability.Rentable)
        }
    }
}
