/*
 * Builds a pricing stream for the vehicle the user last focused, and lets UI calls steer which
 * offer and extras apply to it. loggedInPricing composes the companion builders. A vehicle whose
 * reservation carries a prebooking goes to prebooked pricing. Any other vehicle goes to cached
 * reserved or non-reserved offers, or to fresh server offers with a fallback provider, and then
 * through the user's account, offer and extras choices. When the user is logged out, HidePrices is
 * shown instead. selectionRelay is shared state: the public select calls and savePricingSelection
 * both push into it.
 */
package com.prironia.pricing.domain

import sysalio.velbetia.sdk.torbero.TorbeRoInteractor
import sysalio.velbetia.sdk.focusedvehicle.LastFocusedVehicleRepository
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.observables.orIfAbsent
import sysalio.velbetia.sdk.observables.shareLatest
import sysalio.velbetia.sdk.prebooking.PrebookingProvider
import sysalio.velbetia.sdk.pricing.Pricing
import sysalio.velbetia.sdk.serverpricing.ServerPricingProvider
import com.prironia.account.UserAccountManager
import com.prironia.model.Vehicle
import com.prironia.pricing.data.PrebookedOffer
import com.prironia.pricing.data.RentalOffers
import com.prironia.pricing.flexprice.domain.FallbackPricingProvider
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.reservation.model.Prebooking
import com.prironia.rx.extensions.switchIfEmptyLazy
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.trips.prebooking.data.PrebookingTrip
import com.jakewharton.rxrelay3.PublishRelay

/**
 * No dependency has get() called on it while the object is constructed or its fields are
 * initialized; every get() sits inside a lambda or inside loggedInPricing.
 */
class LastFocusedVehiclePricingInteractor(
    private val accountManager: a<UserAccountManager>,
    private val prebookingProvider: a<PrebookingProvider>,
    private val torbeRoInteractor: a<TorbeRoInteractor>,
    private val serverPricingProvider: a<ServerPricingProvider>,
    private val fallbackPricingProvider: a<FallbackPricingProvider>,
    private val vehiclePricingInteractor: a<VehiclePricingInteractor>,
    private val lastFocusedVehicleRepository: a<LastFocusedVehicleRepository>
) {

    /**
     * accountSelectionFunction interprets these: Keep leaves the offer already selected in the
     * incoming offers, Default calls selectDefaultOffer, and ById selects one offer by its id.
     */
    sealed class OfferSelection {
        object Keep : OfferSelection()
        object Default : OfferSelection()
        data class ById(val id: String) : OfferSelection()
    }

    /**
     * A PublishRelay does not replay earlier values to new subscribers, so a selection pushed
     * while nothing observes it is lost.
     */
    private val selectionRelay = PublishRelay.create<OfferSelection>()
    /**
     * Sets pushed here reach accountSelectionFunction wrapped in an Optional, and a non-null set
     * is applied with RentalOffers.selectExtras.
     */
    private val selectedExtras = PublishRelay.create<Set<Int>>()

    fun selectDefaultOffer() {
        selectionRelay.accept(OfferSelection.Default)
    }

    fun selectExtras(selectedItem: Set<Int>) {
        selectedExtras.accept(selectedItem)
    }

    fun selectOffer(selectedOfferId: String) {
        selectionRelay.accept(OfferSelection.ById(selectedOfferId))
    }

    /**
     * The vehicle, reserved-offer, offer and trip-detail streams are fetched from the providers
     * each time this runs, not once per instance.
     */
    private fun loggedInPricing(): n<Pricing> {
        val loggedInPricing = addVehicleFocus(
            vehicleObservable = vehicleObservable,
            focusedVehiclePricing = focusedPricingFor(
                prebookedVehiclePricing = prebookedVehiclePricing(
                    prebookedTripsDetails = prebookingProvider.get().prebookedTripsDetails(),
                    refreshPrebookings = { prebookingProvider.get().refreshPrebookings() }
                ),
                nonPrebookedVehiclePricing = { vehicle ->
                    addSelection(
                        selectedOfferId = selectionRelay,
                        selectedDriverAccount = selectedShortTermRentalAccountId,
                        focusedVehiclePricing = {
                            vehiclePricing(
                                focusedVehicle = vehicle,
                                reservedVehiclePricing = reservedVehiclePricing(vehiclePricingInteractor.get().observeReservedPricing()),
                                nonReservedVehiclePricing = nonReservedVehiclePricing(vehiclePricingInteractor.get().observeOffers()),
                                freshVehiclePricing = freshVehiclePricing(
                                    rentalOffers = freshOffersMaybe,
                                    fallbackRentalOffers = fallbackOffersMaybe,
                                    torbeRoObservable = accountsForShortTermRentals
                                )
                            )
                        },
                        selectedExtras = { selectedExtras },
                        selectionFunction = accountSelectionFunction(savePricingSelection)
                    )
                }
            )
        )
        // The whole chain sits under the login state, so a logged-out user gets HidePrices rather
        // than any offers.
        return loggedInAwarePricing(
            loggedIn = accountManager.get().observeLoggedIn(),
            loggedInPricing = loggedInPricing
        )
    }

    /**
     * Kept as a function so that the repository is only asked for its stream when addVehicleFocus
     * calls it.
     */
    private val vehicleObservable: () -> n<Optional<Vehicle>> = { lastFocusedVehicleRepository.get().lastFocusedVehicle() }

    private val accountsForShortTermRentals: () -> n<Optional<TorbeRo.ShortTermTorbeRo>> =
        {
            torbeRoInteractor.get().shortTermTorbeRo()
        }

    /**
     * The Optional of short-term accounts is reduced to the selected driver account id; it is
     * empty when there are no accounts, no selected account, or no id.
     */
    private val selectedShortTermRentalAccountId: () -> n<Optional<Long>> =
        {
            torbeRoInteractor.get().shortTermTorbeRo().E0 { (accounts) -> accounts?.selectedAccount?.driverAccountId.toOptional() }
        }

    /**
     * This is the primary source: freshVehiclePricing hands fallbackOffersMaybe to
     * switchIfEmptyLazy on this result.
     */
    private val freshOffersMaybe: (Vehicle, TorbeRo.ShortTermTorbeRo) -> i<RentalOffers> =
        { vehicle, accounts -> serverPricingProvider.get().getRentalOffers(vehicle, accounts) }

    private val fallbackOffersMaybe: (Vehicle, TorbeRo.ShortTermTorbeRo) -> i<RentalOffers> =
        { vehicle, accounts -> fallbackPricingProvider.get().getFallbackOffers(vehicle, accounts) }

    /**
     * This runs from accountSelectionFunction whenever it produces offers. It pushes the resolved
     * offer's id into selectionRelay and stores the offers through
     * vehiclePricingInteractor.updateOffers.
     */
    private val savePricingSelection: (RentalOffers) -> Unit =
        { offers ->
            selectionRelay.accept(OfferSelection.ById(offers.selectedOffer.id))
            vehiclePricingInteractor.get().updateOffers(offers)
        }

    /**
     * loggedInPricing is passed as a lambda, so it runs when n.D invokes it. The fields it reads
     * are all declared above this line, so they are already initialized either way.
     */
    val pricing = n.D { loggedInPricing() }.shareLatest()

    companion object {

        // isSameVehicle is handed to M as the two-argument predicate for consecutive Optionals.
        // Each focused vehicle is then mapped to focusedVehiclePricing's stream, and an empty
        // Optional is mapped to a single Loading.
        fun addVehicleFocus(
            vehicleObservable: () -> n<Optional<Vehicle>>,
            focusedVehiclePricing: (Vehicle) -> n<Pricing>
        ): n<Pricing> =
            vehicleObservable().M(::isSameVehicle).o1 { (optionalVehicle) ->
                val vehicle = optionalVehicle
                if (vehicle != null) {
                    focusedVehiclePricing(vehicle)
                } else {
                    // Show the loading state until a vehicle has been focused.
                    n.B0(Pricing.Loading)
                }
            }.L()

        // A vehicle whose reservation has a prebooking goes to prebookedVehiclePricing with its
        // address and that prebooking. A vehicle with no reservation, or with a reservation but no
        // prebooking, goes to nonPrebookedVehiclePricing.
        fun focusedPricingFor(
            prebookedVehiclePricing: (vehicleAddress: String, prebooking: Prebooking) -> n<Pricing>,
            nonPrebookedVehiclePricing: (Vehicle) -> n<Pricing>
        ): (Vehicle) -> n<Pricing> = { vehicle ->
            val prebooking = vehicle.reservation?.prebooking
            if (prebooking == null) {
                nonPrebookedVehiclePricing(vehicle)
            } else {
                prebookedVehiclePricing(vehicle.address, prebooking)
            }
        }

        // The trip whose selectedOfferToken equals the prebooking's jwtToken becomes a
        // FullPrebookedOffer. A SlimCowOffer built from only the token and address is supplied to
        // h1, and every offer is wrapped as DisplayPrebooked.
        fun prebookedVehiclePricing(
            prebookedTripsDetails: n<PrebookingProvider.TripsDetails>,
            refreshPrebookings: () -> Unit
        ): (vehicleAddress: String, prebooking: Prebooking) -> n<Pricing> = { vehicleAddress, prebooking ->
            prebookedTripsDetails
                .O0(PrebookingProvider.TripsDetails.Result.Success::class.java)
                .r1 { details ->
                    val offer = details.trips.firstOrNull { trip -> trip.selectedOfferToken == prebooking.jwtToken }?.toPrebookedOffer(jwtToken = prebooking.jwtToken, vehicleAddress = vehicleAddress)
                    // When no trip carries the token, refreshPrebookings is requested before i.p()
                    // is returned in place of an offer.
                    if (offer == null) {
                        refreshPrebookings()
                        i.p()
                    } else {
                        i.y(offer)
                    }
                }
                .h1(PrebookedOffer.SlimCowOffer(prebooking.jwtToken, vehicleAddress))
                .E0 { offer -> Pricing.DisplayPrebooked(offer) }
        }

        // Stored offers count only if their vehicle's reservation id matches the focused
        // vehicle's. For example, offers for reservation 7 and a focused reservation 9 give an
        // empty Optional. Two vehicles without a reservation both have null ids, so they match.
        fun reservedVehiclePricing(storedReservedRentalOffers: n<Optional<RentalOffers>>): (Vehicle) -> n<Optional<Pricing>> = { focusedVehicle ->
            storedReservedRentalOffers.E0 { (offers) ->
                offers
                    ?.takeIf { offers -> isSameReservation(offers, focusedVehicle) }
                    ?.toOffersPricing()
                    .toOptional()
            }
        }

        // Unlike the reserved check, this one needs the offers' vehicle to equal the focused
        // vehicle as a whole, so any differing field empties the Optional.
        fun nonReservedVehiclePricing(nonReservedVehiclePricing: n<Optional<RentalOffers>>): (Vehicle) -> n<Optional<Pricing>> = { focusedVehicle ->
            nonReservedVehiclePricing.E0 { (offers) -> offers
                ?.takeIf {
                    it.vehicle == focusedVehicle
                }
                ?.toOffersPricing()
                .toOptional()
            }
        }

        // An empty first Optional never counts as the same. Two consecutive empty Optionals are
        // therefore unequal; otherwise equalsWithReservation decides, possibly against a null
        // second vehicle.
        private fun isSameVehicle(optionalFirst: Optional<Vehicle>, optionalSecond: Optional<Vehicle>): Boolean {
            val firstVehicle = optionalFirst.component1()
            val secondVehicle = optionalSecond.component1()
            return firstVehicle != null && firstVehicle.equalsWithReservation(secondVehicle)
        }

        private fun isSameReservation(offers: RentalOffers, vehicle: Vehicle): Boolean {
            return offers.vehicle.reservation?.id == vehicle.reservation?.id
        }

        // Server offers are requested first. fallbackRentalOffers is only invoked when
        // switchIfEmptyLazy calls its lambda, and whichever offers result is wrapped as
        // Pricing.Offers.
        fun freshVehiclePricing(
            rentalOffers: (Vehicle, TorbeRo.ShortTermTorbeRo) -> i<RentalOffers>,
            fallbackRentalOffers: (Vehicle, TorbeRo.ShortTermTorbeRo) -> i<RentalOffers>,
            torbeRoObservable: () -> n<Optional<TorbeRo.ShortTermTorbeRo>>
        ): (Vehicle) -> n<Pricing> = { vehicle ->
            torbeRoObservable()
                .w1 { it.component1() != null }.n0 { (accounts) ->
                    if (accounts == null) {
                        // With no short-term accounts, prices are hidden rather than requested.
                        i.y(Pricing.HidePrices)
                    } else {
                        rentalOffers(vehicle, accounts)
                            .switchIfEmptyLazy {
                                fallbackRentalOffers(vehicle, accounts)
                            }
                            .z { it.toOffersPricing() }
                    }
                }
        }

        // Sources are preferred in this order: reserved cached offers, then non-reserved cached
        // offers, then fresh offers, joined with orIfAbsent. An Optional still empty at the end
        // becomes Pricing.Error, and the S0 lambda ignores its error and returns Pricing.Error.
        fun vehiclePricing(
            focusedVehicle: Vehicle,
            reservedVehiclePricing: (Vehicle) -> n<Optional<Pricing>>,
            nonReservedVehiclePricing: (Vehicle) -> n<Optional<Pricing>>,
            freshVehiclePricing: (Vehicle) -> n<Pricing>
        ): n<Pricing> {
            val cachedPricing = reservedVehiclePricing(focusedVehicle)
                .orIfAbsent(nonReservedVehiclePricing(focusedVehicle))

            return cachedPricing
                .orIfAbsent(freshVehiclePricing(focusedVehicle).E0 { it.toOptional() }.C(Optional.empty()))
                .E0 { (pricing) -> pricing ?: Pricing.Error }
                .S0 { e -> Pricing.Error }
        }

        // h1 supplies Keep for the offer selection, an empty Optional for the extras and Loading
        // for the combined result. All four inputs meet in selectionFunction.
        fun addSelection(
            selectedOfferId: n<OfferSelection>,
            selectedDriverAccount: () -> n<Optional<Long>>,
            focusedVehiclePricing: () -> n<Pricing>,
            selectedExtras: () -> n<Set<Int>>,
            selectionFunction: (Pricing, Optional<Long>, OfferSelection, Optional<Set<Int>>) -> Pricing
        ): n<Pricing> = n.l(
            focusedVehiclePricing().L(),
            selectedDriverAccount().L(),
            selectedOfferId.h1(OfferSelection.Keep).L(),
            selectedExtras().E0 { it.toOptional() }.h1(Optional.empty()),
            selectionFunction
        ).h1(Pricing.Loading)

        // Example: Offers pricing with account 42, ById("x") and extras {1,2}. The offers get
        // driver account 42, then offer "x", then extras {1,2}, each step working on the previous
        // result. They are then saved and returned as new Offers. Loading, Error, HidePrices and
        // DisplayPrebooked pass through unchanged and nothing is saved.
        fun accountSelectionFunction(
            savePricingSelection: (offers: RentalOffers) -> Unit
        ): (Pricing, Optional<Long>, OfferSelection, Optional<Set<Int>>) -> Pricing =
            { pricing, (selectedAccountId), selectedOffer, (selectedExtras) ->
                if (pricing is Pricing.Offers) {
                    var newState = pricing.offers
                    if (selectedAccountId != null) {
                        newState = newState.selectDriverAccount(selectedAccountId)
                    }
                    when (selectedOffer) {
                        is OfferSelection.Default -> newState = newState.selectDefaultOffer()
                        is OfferSelection.ById -> newState = newState.selectOfferId(selectedOffer.id)
                        OfferSelection.Keep -> {
                        }
                    }

                    if (selectedExtras != null) {
                        newState = newState.selectExtras(selectedExtras)
                    }

                    // The offers are saved on every pass that has Offers, Keep included, so
                    // selectionRelay and vehiclePricingInteractor receive the state just computed.
                    savePricingSelection(newState)
                    newState.toOffersPricing()
                } else {
                    pricing
                }
            }

        // Each login value picks a stream: true uses loggedInPricing, and false uses a single
        // HidePrices.
        fun loggedInAwarePricing(loggedIn: n<Boolean>, loggedInPricing: n<Pricing>): n<Pricing> =
            loggedIn.o1 { isLoggedIn ->
                hidePricesIfLoggedOut(
                    loggedInPricing,
                    isLoggedIn
                )
            }

        private fun hidePricesIfLoggedOut(loggedInPricing: n<Pricing>, loggedIn: Boolean): n<Pricing> =
            if (loggedIn)
                loggedInPricing
            else n.B0(Pricing.HidePrices)

        // The selectedOffer fields become null when the trip has no selected offer. The drop-off
        // zone, duration and check-in and check-out times come from the trip itself.
        private fun PrebookingTrip.toPrebookedOffer(jwtToken: String, vehicleAddress: String): PrebookedOffer =
            PrebookedOffer.FullPrebookedOffer(
                jwtToken,
                vehicleAddress,
                selectedOffer?.name,
                selectedOffer?.preauthValue,
                selectedOffer?.currency,
                selectedOffer?.priceFormatted,
                selectedOffer?.description,
                selectedOffer?.legalDescription,
                dropOffZone,
                tripDurationDays,
                checkInDateTime,
                checkOutDateTime
            )

        // Cached, fresh and re-selected offers are all wrapped this way.
        private fun RentalOffers.toOffersPricing(): Pricing.Offers = Pricing.Offers(this)
    }
}
