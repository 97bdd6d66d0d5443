/*
 * Turns the current location and the account stream into the account choices offered for a
 * vehicle. locationAccounts keeps only accounts whose granted location ids contain the current
 * location's id, converts them, and shares the result. shortTermTorbeRo and observeTorbeRo restart
 * on each new list. An empty list gives an empty result or NoAccounts, one account gives a single
 * choice, and several give a choice whose selection follows the stored driver account id.
 * observeTorbeRo prefers an account named by the vehicle's reservation, and writes each short-term
 * selection back to the repository that selectedAccountIds reads.
 */
package rental.accounts.domain

import alvarix.model.CowAccount
import io.reactivex.rxjava3.core.Observable
import app.privilor.CowAccountsObserver
import javax.inject.Singleton
import app.location2.CurrentLocationSource
import mapping.toAccounts
import model.Location
import model.Vehicle
import rental.accounts.data.model.Account
import rental.accounts.data.model.TorbeRo
import rental.accounts.data.model.TorbeRo.LongTermTorbeRo
import rental.accounts.data.model.TorbeRo.NoAccounts
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import reservation.model.SpecialReservation
import rx.extensions.replayingShare
import rx.model.Optional
import rx.model.toOptional
import selection.SelectedDriverAccountRepository
import unnamed.logError

@Singleton
class TorbeRoInteractor(
    cityProvider: CurrentLocationSource,
    private val cowAccountsRepository: CowAccountsObserver,
    private val selectedDriverAccountRepository: SelectedDriverAccountRepository,
) {

    private val selectedAccountIds: Observable<Optional<Long>> =
        selectedDriverAccountRepository.observableGet()

    /**
     * combineLatest emits only after both sources have emitted once, then recomputes on every
     * change of either. For example, location id 7 with accounts granted [3, 7] and [5] keeps only
     * the first. The location's id is compared after toInt.
     */
    private val locationAccounts: Observable<List<Account>> =
        Observable.defer {
            Observable.combineLatest(
                cityProvider.observeNewLocation().distinctUntilChanged(),
                cowAccountsRepository.observe()
            ) { location: Location, accounts: List<CowAccount> ->
                accounts
                    .filter { it.grantedLocationIds.contains(location.id.toInt()) }
                    .toAccounts()
            }
        }.replayingShare()

    /**
     * An empty list is handled here because createShortTermTorbeRo throws on it. Errors from the
     * selection stream are logged and turned into an empty value, so this shared stream does not
     * terminate. switchMap drops the previous selection stream whenever the list changes.
     */
    val shortTermTorbeRo: Observable<Optional<ShortTermTorbeRo>> =
        Observable.defer {
            locationAccounts.distinctUntilChanged()
                .switchMap { accountsList ->
                    if (accountsList.isEmpty()) {
                        Observable.just(Optional.empty<ShortTermTorbeRo>())
                    } else {
                        createShortTermTorbeRo(selectedAccountIds, accountsList)
                            .map { it.toOptional() }
                            .doOnError { throwable ->
                                logError(throwable) { "shortTermTorbeRo failed - ignored: $throwable" }
                            }
                            .onErrorReturnItem(Optional.empty<ShortTermTorbeRo>())

                    }
                }
                .distinctUntilChanged()
        }.replayingShare()

    companion object {
        fun createShortTermTorbeRo(
            selectedDriverAccountId: Observable<Optional<Long>>,
            accountsList: List<Account>
        ): Observable<ShortTermTorbeRo> = if (accountsList.isEmpty()) {
            // This throws at call time rather than as an Rx error, so callers must check for
            // emptiness before calling.
            throw IllegalArgumentException("Empty account list")
        } else if (accountsList.size == 1) {
            Observable.just<ShortTermTorbeRo>(ShortTermTorbeRo.SingleAccount(accountsList[0]))
        } else {
            // Example: for accounts A (id 1) and B (id 2), a stored id of 2 selects B. A stored id
            // of 9, or an empty value, falls back to A.
            selectedDriverAccountId.distinctUntilChanged().map<ShortTermTorbeRo> { lastSelectedAccountId ->
                val lastSelectedDriverAccount = lastSelectedAccountId.value
                    ?.let { optionalLastSelectedAccountId ->
                        accountsList.find { it.driverAccountId == optionalLastSelectedAccountId }
                    }

                ShortTermTorbeRo.ManyAccounts(
                    selectedAccount = lastSelectedDriverAccount ?: accountsList[0],
                    accounts = accountsList
                )
            }
        }
    }

    // Account named by the vehicle's prebooked or station-based reservation, if any.
    private fun findReservationAccount(vehicle: Vehicle, accountsList: List<Account>) =
        vehicle.reservation?.specialReservation?.let { specialReservation ->
            when (specialReservation) {
                is SpecialReservation.Prebooked ->
                    accountsList.find { it.driverAccountId == specialReservation.paymentProfileId }

                is SpecialReservation.StationBased ->
                    accountsList.find { it.driverAccountId == specialReservation.vehiclePackageInfo.paymentProfileId }

                else -> null
            }
        }

    /**
     * Each call builds a new, unshared chain. A matching reservation account wins over the stored
     * selection and yields LongTermTorbeRo.
     */
    fun observeTorbeRo(vehicle: Vehicle): Observable<TorbeRo> = locationAccounts.switchMap<TorbeRo> { accountsList ->
        if (accountsList.isEmpty()) {
            Observable.just(NoAccounts)
        } else {
            findReservationAccount(vehicle, accountsList)
                ?.let { longTermTorbeRo ->
                    Observable.just(LongTermTorbeRo(longTermTorbeRo))
                }
                ?: createShortTermTorbeRo(selectedAccountIds, accountsList)
        }
    }
        .doOnNext { torbeRo ->

            fun updateDriverAccount(account: Account) {
                selectedDriverAccountRepository.put(account.driverAccountId)
            }

            // Only short-term results are stored, including the fallback first account, so the
            // stored id ends up matching what was shown. The shared shortTermTorbeRo stream never
            // writes.
            if (torbeRo is TorbeRo.ShortTermTorbeRo) {
                updateDriverAccount(torbeRo.selectedAccount)
            }
        }

    /**
     * This ignores the current location: it is the union of every account's granted ids. Equal
     * consecutive sets are suppressed.
     */
    fun observeDistinctLocationIds(): Observable<Set<Int>> {
        return cowAccountsRepository.observe().map { accounts ->
            accounts.flatMap { it.grantedLocationIds }.toSet()
        }.distinctUntilChanged()
    }
}
