/*
 * Produces an optional map place from the user's personal data. It geocodes the address text and
 * saves the coordinates it finds only when no coordinates are stored. observePlaces sends each
 * data update through resolveAddress, and ToOptionalPlace then builds the place.
 */
package app.geocode

import account.PersonalData
import app.config.AddressSearchService
import app.config.PersonalDataRepository
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import geocoder.SearchResult
import dagger.Reusable
import rx.model.Optional
import rx.model.toOptional
import search.model.Place

@Reusable
class AddressPlaceSource(private val geocoder: AddressSearchService,
                         private val personalDataProvider: PersonalDataRepository) {


    /**
     * switchMapSingle drops a lookup that is still running when newer data arrives. The leading
     * empty value lets subscribers render before any lookup finishes. An error from a lookup or a
     * save ends the stream.
     */
    fun observePlaces(): Observable<Optional<Place>> =
            personalDataProvider
                    .observe()
                    .switchMapSingle { resolvePlace(it) }
                    .startWithItem(Optional.empty())
                    .distinctUntilChanged()


    private fun resolvePlace(data: PersonalData) =
            resolveAddress(data).map(ToOptionalPlace)


    private fun resolveAddress(e: PersonalData): Single<Optional<PersonalData>> {
        return if (e.addressLatLng == null) {
            geocoder.searchAddress(e.userAddress)
                    .flatMap {
                        // A search result whose value is null yields an empty Optional, so no
                        // place is emitted and nothing is saved.
                        val value = it.value?.toLatLng()
                        if (value == null) {
                            Single.just(Optional.empty())
                        } else {
                            attachLatLng(value, e).map(ToOptionalData)
                        }
                    }
        } else {
            // Stored coordinates skip both the search and the save.
            Single.just(e.toOptional())
        }
    }

    private fun attachLatLng(latLng: LatLng, data: PersonalData): Single<PersonalData> =
            Single.just(withAddressLatLng(data, latLng))
                    .flatMap {
                        // The updated copy is emitted only after the save completes, and a failed
                        // save fails the whole lookup.
                        personalDataProvider.savePersonalData(it).andThen(Single.just(it))
                    }

    private fun SearchResult.toLatLng() = LatLng(latitude, longitude)

    private object ToOptionalData : Function<PersonalData, Optional<PersonalData>> {
        override fun apply(t: PersonalData): Optional<PersonalData> = t.toOptional()
    }

    private object ToOptionalPlace : Function<Optional<PersonalData>, Optional<Place>> {
        override fun apply(t: Optional<PersonalData>): Optional<Place> = t
                .value?.toPlace()
                .toOptional()
    }
}
