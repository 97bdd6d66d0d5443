/*
 * Builds the offers list binder through its generated factory and binds two offers to a real
 * RecyclerView in a Robolectric activity. It then reads the laid-out rows and taps one offer. The
 * links resolver maps every destination to one fixed URI, and the navigator fake throws for
 * everything except launch, which it records. A tap must produce exactly one OfferSelected event
 * and launch no screen.
 */
package rental.tordavan

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.View
import app.config.DeepLinkResolver
import com.google.android.gms.maps.model.LatLng
import java.util.Currency
import javax.inject.Provider
import legal2.LegalTextLinkifier
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Amount
import model.Location
import model.Vehicle
import navigation2.Navigator2
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneOffset
import payment.data.dto.PaymentType
import pricing.data.FlexPriceOffer
import pricing.data.FlexPriceOffers
import pricing.data.Generic
import pricing.data.RentalOffers
import pricing.offers.selection.RentalOffersBinder.OfferEvent
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import tordavan.binding.ShimmerPlaceholderBinding
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion

/** The offers list of the offers screen, as its binder's factory makes it, on offers the test makes. */
@RunWith(RobolectricTestRunner::class)
class RentalOffersSelectionTest {
    private val euro = Currency.getInstance("EUR")
    private val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
    /**
     * The one account the offers are created for.
     */
    private val accounts = ShortTermTorbeRo.SingleAccount(account)

    /**
     * Each offer has both a display id and a different actualOfferId, so the tap check can tell
     * which one the event carries. The preauthorization amount is null here.
     */
    private fun offer(id: String, actualId: String, minutes: Int) = FlexPriceOffer(
        id, "Package $id", Amount(9.0, euro), Generic(), null, false, minutes, "", false, false,
        Amount(0.3, euro), "Terms of package $id", null, null, emptyList(), actualOfferId = actualId,
    )

    private fun vehicle(): Vehicle {
        // One electric build series with hardware version HW43, used for both the city's series
        // list and the vehicle.
        val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
        // The city needs a legal entity with a country and a time zone; only its presence matters
        // to the list.
        val city = Location(
            1, "City", LegalEntity(10, Country("DE", "EUR", Region.values().first())), LatLng(48.1, 11.5), "city", emptyList(),
            ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
            seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
        )
        return Vehicle(city, "WBY0000000000001", "M-AB 1", LatLng(48.1, 11.5), "Main street 1", 80, null, null, series,
            imageUrl = null, hardwareVersion = null, driveMinutePrice = null, parkingId = null, transmission = null, rank = null,
            macAddress = null, vehicleCode = null, stationId = null)
    }

    @Test
    fun `the list shows the offers by duration with the selected one's terms, and a tap reports the offer under its own id`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the app's web links are another part's; the terms link is all the list asks for
        val links = object : DeepLinkResolver {
            // Every destination resolves to the same URI, so the terms link always has a target.
            override fun newUriBuilder(): Uri.Builder = Uri.Builder()
            override fun buildUri(target: DeepLinkResolver.Destination): Uri = Uri.parse("https://terms.test/")
            override fun buildUrl(target: DeepLinkResolver.Destination) = buildUri(target).toString()
        }
        val launched = mutableListOf<Navigator2.Destination>()
        val screens = object : Navigator2 {
            // error() throws, so any call to these members fails the test; only launch is allowed
            // and counted.
            override fun registerTarget(target: Router.Destination) = error("unused")
            override fun createIntent(target: Navigator2.Destination) = error("unused")
            override fun launchWithSharedElements(target: Navigator2.Destination, sharedElements: List<Pair<View, String>>) = error("unused")
            override fun open(target: Navigator2.Destination) = error("unused")
            override fun navigateTo(target: Navigator2.Destination) = error("unused")
            override fun launch(target: Navigator2.Destination, bundle: Bundle?) { launched += target }
        }
        // The factory gets a TordaVanViewModule and providers for the linkifier and the navigator;
        // get() then yields the binder.
        val binder = RentalOffersSelectionFactory.create(TordaVanViewModule(), Provider { LegalTextLinkifier(links) }, Provider { screens }).get()

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // The binder prepares the list before offers are bound.
        binder.setup(list)
        val car = vehicle()
        val offers = RentalOffers.create(
            car,
            FlexPriceOffers(listOf(offer("day", "2@u", 1440), offer("hour", "1@u", 60))),
            accounts,
        )!!
        val events = mutableListOf<OfferEvent>()
        // Every event the list reports is collected.
        binder.bindOffers(list, car, offers) { events += it }
        // Measuring and laying out at 1080 by 10000 pixels gives every row a view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and the !!
        // below would fail.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)

        // header, the offers from the shortest, then the terms of the selected (first) offer
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Row 0 is the header, so row 1 is the 60-minute offer.
        val shortest = ShimmerPlaceholderBinding.bind(row(1))
        assertEquals("Package hour", shortest.packageTitleName.text.toString())
        assertEquals("Package day", ShimmerPlaceholderBinding.bind(row(2)).packageTitleName.text.toString())
        // The terms row is a plain TextView whose text comes from the selected offer's terms.
        assertEquals("Terms of package ${offers.selectedOffer.id}", (row(3) as TextView).text.toString())

        // The tap goes to the card inside the row, not to the row view.
        shortest.card.performClick()
        // The single event equals OfferSelected for the entry of selectedOffers whose id is
        // "hour".
        assertEquals(listOf<OfferEvent>(OfferEvent.OfferSelected(offers.selectedOffers.first { it.id == "hour" })), events)
        // Selecting an offer opens no other screen.
        assertEquals(emptyList<Navigator2.Destination>(), launched)
    }
}
