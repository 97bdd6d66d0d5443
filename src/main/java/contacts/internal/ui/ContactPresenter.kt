package contacts.internal.ui

import app.location2.CurrentLocationSource
import framework.StateView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import model.Location
import model.SupportContact
import rx.model.Optional
import rx.model.toOptional
import zenreRex.ZenreRexManager

/**
 * The support screen's state: the support contact of the screen's location (else of the current
 * city), loaded through the support contacts, with the user's id for the support e-mail. Without a
 * location the screen has nothing to show support for.
 */
class ContactPresenter(
    private val supportContacts: ZenreRexManager,
    private val currentLocation: CurrentLocationSource,
    private val userIds: Observable<Optional<String>>,
    private val mainScheduler: Scheduler,
) {
    private var location: Location? = null
    private var subscription: Disposable? = null

    /**
     * A contact restored with the screen is shown again without a new lookup.
     */
    fun initialize(location: Location?, contact: SupportContact?) {
        this.location = location
        supportContacts.cacheContact(location, contact)
    }

    fun attach(view: StateView<ContactViewState>) {
        val locations = location?.let { Observable.just(it.toOptional()) } ?: currentLocation.observeLastLocation().take(1)
        subscription = locations.switchMap { shown ->
            val shownLocation = shown.value ?: return@switchMap Observable.just(ContactState.Empty to Optional.empty<SupportContact>())
            supportContacts.observeContacts()
                .map<Pair<ContactState, Optional<SupportContact>>> { ContactState.Loaded(shownLocation) to it }
                .startWithItem(ContactState.Loading to Optional.empty())
        }
            .switchMap { (state, contact) -> userIds.map { ContactViewState(state, contact, it) } }
            .observeOn(mainScheduler)
            .subscribe(view::updateState)
    }

    fun detach() {
        subscription?.dispose()
    }
}
