/*
 * Shows the reservation countdown in a vehicle panel bubble, with text telling when the
 * reservation expires and an extension button when extension is allowed. Outside edit mode the
 * view injects its dependencies and registers with the lifecycle dispatcher. onStart builds a
 * chain on reservationRepository.observableGet() and keeps the result in disposable, which onStop
 * disposes, so onStart must run before onStop. Each emitted value rewrites the text and the click
 * handling.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.util.AttributeSet
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.reservationextension.ReservationExtensionInteractor
import sysalio.velbetia.sdk.localization.LocaleProvider
import sysalio.velbetia.sdk.localization.RelativeDateFormatter
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.reservation.ReservationRepository
import sysalio.velbetia.sdk.views.debounceClick
import com.prironia.R
import com.prironia.map.countdown.ReservationPanelRoundedCountDown
import com.prironia.reservation.model.Reservation
import java.util.Locale
import javax.inject.Inject

/**
 * View handling reservation extension
 */
class ReservationBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVehiclePanelBubbleView(context, attrs, defStyleAttr), LifecycleListener2 {

    @Inject
    lateinit var reservationExtensionInteractor: ReservationExtensionInteractor

    @Inject
    lateinit var reservationRepository: ReservationRepository

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var localeProvider: LocaleProvider

    private lateinit var disposable: b

    init {
        if (!isInEditMode) {
            Injector.instance.forView(this).inject(this)
            lifecycleDispatcher.register(this)
        }
        addLeftView(ReservationPanelRoundedCountDown(context))
        // The countdown view sits on the left, and this text and button are shown before the first
        // emitted value arrives.
        setText(context.getString(R.string.reservation_expiration), buttonText = context.getString(R.string.reservation_time_extension))
    }

    override fun onStart() {
        disposable = reservationRepository.observableGet()
                .L()
                .M0(sysalio.velbetia.sdk.h40.b.e())
                .i1 { optional ->
                    val (reservedVehicle) = optional
                    // A missing reserved vehicle or reservation leaves description null. Below, it
                    // also leaves no button text and no click listener.
                    val reservation = reservedVehicle?.reservation
                    val special = reservation?.specialReservation
                    val description = when (reservation) {
                        null -> null
                        else ->
                            when (special) {
                                is Reservation.SpecialReservation.StationBased,
                                is Reservation.SpecialReservation.Prebooked -> context.getString(R.string.reservation_expiration)
                                is Reservation.SpecialReservation.Overnight -> {
                                    val remainingHoursOvernight = special.remainingHoursOvernight
                                    // The overnight wording with a relative expiration date is
                                    // used only while remainingHoursOvernight is above zero. At
                                    // zero or below, as for station based, prebooked or other
                                    // reservations, the plain expiration label is shown.
                                    when {
                                        remainingHoursOvernight > 0 -> {
                                            // Formatting uses the provider's current locale, but
                                            // the lowercasing uses the device default locale.
                                            val expirationFormatted = RelativeDateFormatter.instance.format(reservation.expirationDate, localeProvider.getCurrentLocale()).toLowerCase(Locale.getDefault())
                                            context.getString(R.string.reservation_expiration_overnight, expirationFormatted)
                                        }
                                        else -> context.getString(R.string.reservation_expiration)
                                    }
                                }
                                else -> context.getString(R.string.reservation_expiration)
                            }
                    }
                    setText(description, buttonText = if (reservation?.extendable == true) context.getString(R.string.reservation_time_extension) else null)
                    // The same extendable check drives both the button text and the click. Taps
                    // call extendReservation through debounceClick, and a reservation that is not
                    // extendable clears the listener.
                    if (reservation?.extendable == true) {
                        debounceClick {
                            reservationExtensionInteractor.extendReservation()
                        }
                    } else {
                        setOnClickListener(null)
                    }
                }
    }

    override fun onStop() {
        disposable.dispose()
    }
}
