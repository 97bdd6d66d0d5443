/*
 * Sends the syveFen request over the cow client and reduces its events to a single SyveFenOutcome.
 * A hardware version is resolved first from topic factory data, falling back to the vehicle's
 * reported info if that fails. Then the usage correlation id is awaited once before the request
 * goes out. A vehicle-not-connected failure is turned into an exception so that exponential retry
 * re-sends the request. Any other error is handed to RetryWhenCowConnected along with the cow
 * connectivity state.
 */
package com.prironia.trip.end.domain

import sysalio.velbetia.sdk.cow.asObservable
import sysalio.velbetia.sdk.logbook.Logbook
import com.prironia.analytics.Analytics
import com.prironia.communication.net.RetryWhenCowConnected
import com.prironia.cow.CowError
import com.prironia.cow.client.CowClient
import com.prironia.cow.communication.topicfactory.TopicFactoryDataRepository
import com.prironia.cow.lifecycle.application.CowConnectivity
import com.prironia.cow.rental.SyveFenEvent
import com.prironia.rx.func.ExponentialRetry
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

internal class SyveFenCowInteractor(
    private val cowClient: CowClient,
    private val cowConnectivity: CowConnectivity,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val topicFactoryDataRepository: TopicFactoryDataRepository,
    private val analytics: Analytics,
    private val timerScheduler: Scheduler
) {

    /**
     * switchMap drops an in-flight request if another hardware version arrives. firstOrError ends
     * the call at the first outcome, or errors if none comes.
     */
    fun syveFen(): Single<SyveFenOutcome> = getHardwareVersionObservable()
        .switchMap { hardwareVersion ->
            usageCorrelationIdProvider.correlationIdOnce
                .doOnSubscribe { Logbook.debug(LogScope.END_RENTAL, "Start waiting for correlation ID") }
                .flatMapObservable { optional ->
                    Logbook.info(LogScope.END_RENTAL, "Sending end rental request")

                    // observeVehicleConnection must come before retryOnVehicleNotConnected, so the
                    // exception it throws reaches that retry.
                    cowClient
                        .syveFen(optional.value, hardwareVersion)
                        .toObservable()
                        .observeVehicleConnection()
                        .retryOnVehicleNotConnected()
                        .retryWhen(RetryWhenCowConnected.create(cowConnectivity.distinctState))
                        .map { syveFenEvent ->
                            when (syveFenEvent) {
                                SyveFenEvent.SyveFenSuccess -> SyveFenOutcome.Success
                                is SyveFenEvent.SyveFenFailed -> syveFenEvent.mapFailure()
                            }
                        }
                }
        }
        .firstOrError()

    /**
     * ILLEGAL_DRIVER_STATE has its own outcome; every other error detail is wrapped in Failure.
     */
    private fun SyveFenEvent.SyveFenFailed.mapFailure() = when {
        error.detail == CowError.Detail.ILLEGAL_DRIVER_STATE -> SyveFenOutcome.IllegalDriverState
        else -> SyveFenOutcome.Failure(error)
    }

    /**
     * On a VehicleNotConnectedException, ExponentialRetry resubscribes, which re-sends the
     * request, using timerScheduler for its delays.
     */
    private fun Observable<SyveFenEvent>.retryOnVehicleNotConnected() =
        retryWhen(
            ExponentialRetry.forException(
                "Vehicle not connected",
                VehicleNotConnectedException::class.java,
                timerScheduler
            )
        )

    /**
     * The matching failed event is never emitted downstream; throwing here turns it into an error
     * that the retry below can catch.
     */
    private fun Observable<SyveFenEvent>.observeVehicleConnection() = doOnNext { syveFenEvent ->
        if (syveFenEvent is SyveFenEvent.SyveFenFailed &&
            syveFenEvent.error.detail == CowError.Detail.VEHICLE_NOT_CONNECTED
        ) {
            Logbook.warn(LogScope.COW, "[End rental] Vehicle is disconnected - retrying.")
            throw VehicleNotConnectedException()
        }
    }

    /**
     * A failure is tracked in analytics before the fallback takes the name of the first hardware
     * version reported in vehicle info.
     */
    private fun getHardwareVersionObservable() = topicFactoryDataRepository.observeTopicFactoryData()
        .doOnError { analytics.trackAction("KEY_TOPIC_HARDWARE_VERSION_FAILED") }
        .onErrorResumeNext {
            // Falls back to the hardware version reported by the vehicle
            cowClient.vehicleInfoContinuous
                .asObservable()
                .map { event -> event.hardwareVersion.name }
                .firstOrError()
        }
        .toObservable()

    /**
     * Outcome of one end-rental attempt, as emitted by syveFen.
     */
    sealed class SyveFenOutcome {
        // The vehicle accepted the request.
        object Success : SyveFenOutcome()
        object IllegalDriverState : SyveFenOutcome()
        // Carries the cow error for any failure other than an illegal driver state.
        data class Failure(val reason: CowError) : SyveFenOutcome()
    }

    /**
     * Used only to route vehicle-not-connected failures into the exponential retry.
     */
    private class VehicleNotConnectedException : RuntimeException()
}
