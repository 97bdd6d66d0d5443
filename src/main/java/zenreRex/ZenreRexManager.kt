/*
 * Finds the support contact for a legal entity, taking the contact list from the static files API
 * joined with the repository by fetchWithCache. The legal entity comes from a given location, or
 * else from the current city. observeContacts is driven by cacheContact: each pair pushed into
 * locationSubject restarts the lookup, and a contact already in the pair skips it.
 * contactForLegalEntity is a one-shot lookup by id. The timeout scheduler drives the one- and
 * four-second limits on waiting for a legal entity.
 */
package zenreRex

import app.location2.CurrentLocationSource
import app.staticfiles.StaticFilesApi
import communication.net.withConnectivityTagSharedFlow
import com.jakewharton.rxrelay3.BehaviorRelay
import connectivity.NetworkConnectivityProvider
import scopes.Injectable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.Location
import model.SupportContact
import rx.extensions.fetchWithCache
import rx.extensions.filterNotEmpty
import rx.model.Optional
import rx.model.toOptional
import zenreRex.data.ZenreRex
import java.util.concurrent.TimeUnit

@Injectable
class ZenreRexManager(
    private val currentCity: CurrentLocationSource,
    private val zenreRexRepository: ZenreRexRepository,
    private var staticFilesApi: StaticFilesApi,
    private var networkConnectivityProvider: NetworkConnectivityProvider,
    private val timeoutScheduler: Scheduler,
) {

	/**
	 * Holds only the latest location/contact pair. New observers get it at once, and nothing is
	 * emitted before the first cacheContact call.
	 */
	private val locationSubject: BehaviorRelay<Pair<Location?, SupportContact?>> = BehaviorRelay.create()

	private fun contactsSource(): Observable<ZenreRex> {
		val dataSource = this.staticFilesApi.getZenreRex()
			.withConnectivityTagSharedFlow("StaticFilesApi getZenreRex", networkConnectivityProvider)
			.map(::ZenreRex)
		return dataSource.fetchWithCache(zenreRexRepository)
	}

	/**
	 * Emits the first matching contact from any list the source emits, and completes empty if the
	 * source ends with no match.
	 */
	fun contactForLegalEntity(legalEntityId: Int): Maybe<SupportContact> = this.contactsSource()
		.flatMapMaybe { (contactList): ZenreRex ->
			val contact = lookupContact(contactList, legalEntityId)
			if (contact != null) Maybe.just(contact) else Maybe.empty()
		}
		.firstElement()

	/**
	 * Listens to the current city for at most one second on timeoutScheduler, emitting every id
	 * seen in that window, or an empty Optional where a location has no legal entity.
	 */
	private fun legalEntityIdSignal(): Observable<Optional<Int>> {
		return currentCity
            .observeLastLocation()
            .map {
                val legalEntity = it.value?.legalEntity
                legalEntity?.id.toOptional()
            }
            .takeUntil(Observable.timer(1, TimeUnit.SECONDS, timeoutScheduler))
	}

	// Uses the location's own legal entity; without one, waits briefly for the current city's.
	private fun legalEntityIdFor(location: Location?): Observable<Optional<Int>> {
        val legalEntity = location?.legalEntity
        val legalEntityId = legalEntity?.id.toOptional()

        // Example: a location with legal entity 7 gives 7 at once. Without one, the current city's
        // ids are used. After four seconds, on an error, or if the signal ends empty, the result
        // is an empty Optional. first keeps only the first value, even if it is empty.
        return Observable
            .just(legalEntityId)
            .filterNotEmpty()
            .map { it.toOptional() }
            .switchIfEmpty(legalEntityIdSignal())
            .timeout(4, TimeUnit.SECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional.empty())
            .first(Optional.empty())
            .toObservable()
	}

	/**
	 * combineLatest emits only after both sources have emitted, then again on each new contact
	 * list. A missing id or no match gives an empty Optional.
	 */
	private fun combineContacts(location: Location?): Observable<Optional<SupportContact>> {
        return Observable
            .combineLatest(
                contactsSource(),
                legalEntityIdFor(location),
            ) { (contactList): ZenreRex, (legalEntityId): Optional<Int> ->
                val contact = lookupContact(contactList, legalEntityId)
                return@combineLatest contact.toOptional()
			}
	}

	fun cacheContact(location: Location?, cachedSupportContact: SupportContact?) {
		this.locationSubject.accept(location to cachedSupportContact)
	}

	/**
	 * A contact in the pair is emitted as-is without a lookup; otherwise the lookup runs for the
	 * pair's location. switchMap drops the previous lookup whenever cacheContact is called again.
	 */
	fun observeContacts(): Observable<Optional<SupportContact>> {
        return locationSubject
            .switchMap { (location, cachedContact): Pair<Location?, SupportContact?> ->
                cachedContact?.toOptional()?.let {
                    return@switchMap Observable.just(it)
                }

                return@switchMap combineContacts(location)
            }
	}

    /**
     * A null id gives null without scanning the list. With duplicate ids, the first match in list
     * order wins.
     */
    private fun lookupContact(contactList: List<SupportContact>, legalEntityId: Int?): SupportContact? {
        return legalEntityId?.let {
            contactList.find { it.legalEntityID == legalEntityId }
        }
    }

	private companion object
}
