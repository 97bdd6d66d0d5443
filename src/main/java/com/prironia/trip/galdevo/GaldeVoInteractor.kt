/*
 * Assembles a GaldeVoState from the card actions in chargeHowTos plus the FAQ and report-damages
 * states. Card actions come from two sources: the rented vehicle's build-series how-tos, which
 * depend on its fuel type, hardware version and fueling info, and the charge visibility provider's
 * URLs. The two maps are merged, and while offline every card that cannot be shown offline is
 * downgraded to Unavailable. Each Available action holds the activity and, when run, either shows
 * a how-to dialog or starts a web view activity.
 */
package com.prironia.trip.galdevo

import android.app.Activity
import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.fueling.FuelingInfoProvider
import sysalio.velbetia.sdk.fuelinghowto.HowToFuel
import sysalio.velbetia.sdk.helpstate.FaqStateProvider
import sysalio.velbetia.sdk.helpstate.ReportDamagesStateProvider
import sysalio.velbetia.sdk.howto.HowToDialogFactory
import sysalio.velbetia.sdk.howto.GaldeVoState
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleRepository
import sysalio.velbetia.sdk.rxutils.shareReplay
import sysalio.velbetia.sdk.rxutils.toObservable
import com.prironia.appconfig.HowToType
import com.prironia.rental.data.RentedVehicle
import com.prironia.trip.information.howto.data.RentalInfoCardType
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.HardwareVersion
import com.prironia.webview.SimpleWebViewImpl

class GaldeVoInteractor(
    fuelingInfoProvider: FuelingInfoProvider,
    rentedVehicleRepository: RentedVehicleRepository,
    faqStateProvider: FaqStateProvider,
    reportDamagesStateProvider: ReportDamagesStateProvider,
    howToChargeVisibilityProvider: HowToChargeVisibilityProvider,
    networkConnectivityProvider: NetworkConnectivityProvider,
    private val activity: Activity
) {
    /**
     * Passes chargeHowTos, the FAQ state and the report-damages state to the GaldeVoState
     * constructor in that order, then wraps the result with shareReplay.
     */
    val galdeVoState: n<GaldeVoState> =
        n.D {
            n.m(
                chargeHowTos,
                faqStateProvider.observeFaqState(),
                reportDamagesStateProvider.observeReportDamagesState(),
                ::GaldeVoState
            )
                .L()
        }
            .shareReplay()

    /**
     * Merges the vehicle map and the EV map with +, so on a shared key the EV entry wins. Each
     * card then passes through isCardAvailable and keeps its key. For example, a card without
     * canBeShownOffline becomes Unavailable whenever isOnline is false.
     */
    private val chargeHowTos: n<Map<RentalInfoCardType, GaldeVoState.HowToAction>> = n.D {
        n.m(
            observeHowTosForVehicle(
                fuelingInfoProvider.observeHowToFuel(),
                rentedVehicleRepository.observableGet().toObservable(),
                activity
            ),
            observeEVHowTos(howToChargeVisibilityProvider),
            networkConnectivityProvider.observeIsOnline()
        ) { vehicleInfoHowTos, chargeHowTos, isOnline ->
            (vehicleInfoHowTos + chargeHowTos)
                .mapValues { (type, howTo) ->
                    if (isCardAvailable(type, isOnline)) howTo else GaldeVoState.HowToAction.Unavailable
                }
        }
    }

    /**
     * Hidden yields an empty map, so neither Charge nor Unplug appears. Visible yields both cards,
     * each opening SimpleWebViewImpl at that state's chargeUrl or unplugUrl with a string resource
     * read from the activity.
     */
    private fun observeEVHowTos(
        provider: HowToChargeVisibilityProvider
    ): n<Map<RentalInfoCardType, GaldeVoState.HowToAction>> = provider.visibility
        .h1(HowToChargeVisibilityProvider.HowToChargeState.Hidden)
        .E0 {
            when (it) {
                HowToChargeVisibilityProvider.HowToChargeState.Hidden -> emptyMap()
                is HowToChargeVisibilityProvider.HowToChargeState.Visible -> mapOf(
                    RentalInfoCardType.Charge to GaldeVoState.HowToAction.Available {
                        activity.startActivity(
                            SimpleWebViewImpl.createIntent(
                                activity,
                                it.chargeUrl,
                                activity.getString(2131886385)
                            )
                        )
                    },
                    RentalInfoCardType.Unplug to GaldeVoState.HowToAction.Available {
                        activity.startActivity(
                            SimpleWebViewImpl.createIntent(
                                activity,
                                it.unplugUrl,
                                activity.getString(2131886388)
                            )
                        )
                    }
                )
            }
        }

    companion object {
        /**
         * True for any card flagged canBeShownOffline, and for every card while online.
         */
        private fun isCardAvailable(type: RentalInfoCardType, isOnline: Boolean) =
            type.canBeShownOffline || isOnline

        /**
         * Only non-electric vehicles depend on the fueling stream, and any HowToFuel other than
         * Available or Required is passed on as null. Electric vehicles get one fixed map built
         * with null, which never marks Fuel Unavailable because that check skips electric
         * vehicles.
         */
        fun observeHowTosForVehicle(
            howToFuelObservable: n<HowToFuel>,
            vehicleInfoObservable: n<RentedVehicle>,
            activity: Activity
        ): n<Map<RentalInfoCardType, GaldeVoState.HowToAction>> = vehicleInfoObservable.o1 { rentedVehicle ->
            if (rentedVehicle.fuelType != FuelType.ELECTRIC) {
                howToFuelObservable.E0 { howToFuel ->
                    getHowTosForVehicle(activity, rentedVehicle, when (howToFuel) {
                        is HowToFuel.Available, is HowToFuel.Required -> howToFuel
                        else -> null
                    })
                }
            } else {
                n.B0(getHowTosForVehicle(activity, rentedVehicle, null))
            }
        }

        /**
         * Fills a fresh mutable map. How-tos whose type has no card mapping are dropped, and when
         * two how-tos share a card type the later one replaces the earlier.
         */
        private fun getHowTosForVehicle(
            activity: Activity,
            vehicle: RentedVehicle,
            howToFuel: HowToFuel?
        ): Map<RentalInfoCardType, GaldeVoState.HowToAction> {
            // A null build series or how-to list leaves the map empty, apart from the fuel rule
            // below.
            val howTos = vehicle.buildSeries?.howTo
            val cardActions: MutableMap<RentalInfoCardType, GaldeVoState.HowToAction> = mutableMapOf()
            val howToTypes = mapHowToTypes(vehicle.hardwareVersion)

            if (howTos != null) {
                howTos.filter { it.type != HowToType.FIND_FUELING_CARD }
                    .forEach { howTo ->
                        howToTypes[howTo.type]?.let { cardType ->
                            cardActions[cardType] = GaldeVoState.HowToAction.Available {
                                // The dialog is created each time the action runs, not when the
                                // map is built.
                                HowToDialogFactory.create(howTo, activity).show()
                            }
                        }
                    }
            }

            // Fuel card is unavailable without fueling info or digital fueling
            if (vehicle.fuelType != FuelType.ELECTRIC && howToFuel == null) {
                // Example: a non-electric car with null howToFuel and welroNiaSupported false gets
                // Fuel set to Unavailable, replacing any Available Fuel action from its how-to
                // list. With welroNiaSupported true, any how-to Fuel action stays.
                if (!vehicle.welroNiaSupported) {
                    cardActions[RentalInfoCardType.Fuel] = GaldeVoState.HowToAction.Unavailable
                }
            }

            return cardActions
        }

        /**
         * The when has no else branch, so it must name every HowToType. FIND_KEY maps to
         * KeylessHw42 on HW42 and to FindKey on any other version, and types mapped to null are
         * left out of the result.
         */
        private fun mapHowToTypes(version: HardwareVersion): Map<HowToType, RentalInfoCardType> =
            HowToType.values().mapNotNull { type ->
                when (type) {
                    HowToType.FIND_KEY ->
                        if (version == HardwareVersion.HW42) RentalInfoCardType.KeylessHw42
                        else RentalInfoCardType.FindKey
                    HowToType.STOPOVER -> RentalInfoCardType.Park
                    HowToType.FIND_HANDBRAKE -> RentalInfoCardType.FindHandbrake
                    HowToType.FIND_GEARSHIFT -> RentalInfoCardType.FindGearShift
                    HowToType.USE_GEARSHIFT -> RentalInfoCardType.UseGearShift
                    HowToType.FUEL -> RentalInfoCardType.Fuel
                    HowToType.FIND_FUELING_CARD -> null
                    HowToType.RETURN_KEY -> null
                }?.let { type to it }
            }
                .toMap()
    }
}
