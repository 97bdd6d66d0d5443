/*
 * Builds the interactor on real repositories: the selected account is stored through shared
 * preferences, the account list is set by hand while logged in, and the location source always
 * yields city 1. Each test sets accounts bound to sets of city ids and reads the last short-term
 * value, which is many accounts, one account, or none.
 */
package rental.accounts.domain

import alvarix.model.CowAccount
import alvarix.model.CowAccountCardType
import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import app.location2.CurrentLocationSource
import app.webview.login.LoginStateObservable
import com.google.android.gms.maps.model.LatLng
import communication.serialization.internal.moshi
import cow.accounts.data.repository.CowAccountsRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import payment.data.dto.PaymentType
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rx.model.Optional
import selection.SelectedDriverAccountRepository
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/** The driver accounts of the current city, as the pricing reads them (TorbeRoModule's source). */
@RunWith(RobolectricTestRunner::class)
class TorbeRoInteractorTest {
    /**
     * The trampoline scheduler runs storage work on the calling thread, so a put is visible to the
     * next read.
     */
    private val storage = ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline())
    private val selected = SelectedDriverAccountRepository(storage)
    /**
     * Login is reported as true at once, so the accounts that are set count as the logged-in
     * user's.
     */
    private val cowAccounts = CowAccountsRepository(object : LoginStateObservable {
        override fun observe() = Observable.just(true)
    })
    /**
     * City id 1 is the city that the accounts' city sets are matched against.
     */
    private val city = Location(
        1, "city", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(52.5, 13.4), "c", listOf("c"),
        ZoneOffset.UTC, "tcp://localhost", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )
    private val interactor = TorbeRoInteractor(
        object : CurrentLocationSource {
            override fun observeLastLocation(): Observable<Optional<Location>> = Observable.just(Optional(city))
            override fun observeCurrentLocation() = observeLastLocation()
            override fun observeNewLocation(): Observable<Location> = Observable.just(city)
        },
        cowAccounts,
        selected,
    )

    /**
     * Makes a Visa credit card owner account that is valid in the given city ids.
     */
    private fun account(id: Long, vararg cities: Int) = CowAccount(
        id, CowAccountType.OWNER, "account $id", cities.toSet(), "uuid-$id", CowAccountProfileType.PRIVATE, emptyList(),
        PaymentType.CREDITCARD, cardType = CowAccountCardType.VISA, isRentalNoteRequired = false,
    )

    /**
     * Subscribes anew and takes the content of the last emitted value; the content is null when no
     * account fits the city.
     */
    private fun shortTerm() = interactor.shortTermTorbeRo.test().values().last().value

    @Test
    fun theCitysAccountsWithTheStoredSelectionOrTheFirst() {
        // Accounts 3 and 5 include city 1; account 7 does not.
        cowAccounts.setCowAccounts(listOf(account(3, 1), account(5, 1, 2), account(7, 2)))
        selected.put(5)
        val many = shortTerm() as ShortTermTorbeRo.ManyAccounts
        // The order follows the account list: 3, then 5.
        assertEquals(listOf(3L, 5L), many.accounts.map { it.driverAccountId })
        assertEquals(5L, many.selectedAccount.driverAccountId)
        // The Visa card type becomes the Visa payment icon.
        assertEquals(AccountPaymentIcon.VISA, many.selectedAccount.accountPaymentIcon)

        selected.put(7)
        // Account 7 is not valid in city 1, so the first of the city's accounts, 3, is selected
        // instead.
        assertEquals(3L, (shortTerm() as ShortTermTorbeRo.ManyAccounts).selectedAccount.driverAccountId)
    }

    @Test
    fun oneAccountOrNone() {
        cowAccounts.setCowAccounts(listOf(account(3, 1), account(7, 2)))
        // Only account 3 fits city 1, so a single account results.
        assertEquals(3L, (shortTerm() as ShortTermTorbeRo.SingleAccount).account.driverAccountId)

        cowAccounts.setCowAccounts(listOf(account(7, 2)))
        // No account fits city 1, so the content is null.
        assertEquals(null, shortTerm())
    }
}
