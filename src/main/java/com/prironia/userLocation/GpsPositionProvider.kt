/*
 * Supplies a stream of device locations from Play Services location updates, built once and shared
 * through a lazy property. The request asks for high accuracy with a 10 s interval and a 1 s
 * fastest interval, and the diagnostic LOCATION flag is handed to the updates provider.
 */
package com.prironia.userLocation

import android.content.Context
import android.location.Location
import sysalio.velbetia.sdk.diagnostics.DiagnosticFlags
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.location.LocationUpdatesProvider
import sysalio.velbetia.sdk.playservices.PlayServicesUtils
import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.location.LocationRequest
import java.util.concurrent.TimeUnit

class GpsPositionProvider(
    private val context: Context,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val mainThreadScheduler: u,
    private val computationScheduler: u
) {

    /**
     * Checked once on first use, so a later change in availability is not seen.
     */
    private val playServicesAvailable: Boolean by lazy {
        PlayServicesUtils.isPlayServicesAvailable(context)
    }

    val userLocationObservable: n<Location> by lazy {
        if (playServicesAvailable) {
            LocationUpdatesProvider.observeLocation(
                context,
                locationRequest,
                diagnosticFlagsProvider.getFlag(DiagnosticFlags.LOCATION)
            )
                .m1(mainThreadScheduler)
                .M0(computationScheduler)
        } else {
            // Used when the Play Services check fails, and the updates provider is not called in
            // that case.
            n.L0<Location>()
        }
    }

    /**
     * Being lazy, it is ready when the observable above first reads it, even though it is declared
     * later.
     */
    private val locationRequest by lazy {
        LocationRequest(
            priority = LocationRequest.Priority.HIGH_ACCURACY,
            interval = interval,
            fastestInterval = fastestInterval
        )
    }

    companion object {
        /**
         * 10 s converted to milliseconds gives 10000, and the fastest interval below gives 1000.
         */
        private val interval: Long = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
        private val fastestInterval: Long = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
    }
}
