/*
 * Makes sure the BMW SDK can reach the vehicle before a caller proceeds, within a time limit. If
 * the SDK already reports a vehicle connection the result completes at once. Otherwise, and only
 * when the trip's state is ReliableState, it requests a permission token from the server, waits
 * for the response, revokes the old permission and processes the new token. Errors in that token
 * path are wrapped in FailedToFulfillPreconditionsException, and exceeding the limit yields
 * PreconditionsTimeoutException.
 */
package trip.bmw

import app.logging3.LogScope2
import app.logging3.Logger2
import event.log.TracingDataJournal
import app.vehicle.TripProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.cow_client.CowClient
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import permission2.BmwSdkPermissionSchedulingProvider
import trip.ConnectionState
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.NoAvailableBmwPermissionException
import trip.garrario.bmw.GarraRioBmwExecutor
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable
import trip.garrario.diagnostics.nopokerror.PokRevokeStarted
import trip.garrario.diagnostics.nopokerror.TokenProcessingStarted

@Singleton
class BmwPermissionPreconditionInteractor(
        private val cowClient: CowClient,
        private val bmwSdkPermissionInteractor: BmwPermissionController,
        private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
        private val velbeTiaDeviceIdProvider: DeviceIdentifiable,
        private val rentalConnectivityModeProvider: TripProvider,
        private val bmwSdkRepository: BmwSdkRepository,
        private val tracingDataJournal: TracingDataJournal,
        private val bmwSdkPermissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
        private val timeoutScheduler: Scheduler)
{
	companion object
	{
		private val TAG = LogScope2("BMW_PERMISSION_PRECONDITIONS")
	}

	fun fulfillPreconditions(timeout: Long, timeoutTimeUnit: TimeUnit): Completable
	{
		// The timeout at the end covers the whole chain, including fetching the SDK and any token
		// exchange; on expiry the fallback error is emitted on timeoutScheduler.
		return bmwSdkRepository.getSdkOnce()
				.observeOn(bmwSdkPermissionSchedulingProvider.scheduler)
				.flatMapCompletable { bmwSdk ->
					if (bmwSdk.isVehicleConnected())
					{
						Logger2.debug(TAG, "Permission preconditions fulfilled immediately")
						Completable.complete()
					}
					else
					{
						Logger2.warn(TAG, "No permission available, updating")
						ensurePermissionFor(bmwSdk)
					}
				}
				.timeout(timeout, timeoutTimeUnit, timeoutScheduler, Completable.error(PreconditionsTimeoutException(timeout, timeoutTimeUnit)))
	}

	private fun ensurePermissionFor(bmwSdk: GarraRioBmwExecutor): Completable
	{
		// Only the first state the provider emits is checked; a later change to ReliableState does
		// not retry.
		return rentalConnectivityModeProvider.observe()
				.firstOrError()
				.flatMapCompletable {
					if (it == ConnectionState.ReliableState)
					{
						updatePermissionFor(bmwSdk)
					}
					else
					{
						// This error is not passed through PreconditionsErrorMapper, so callers
						// see it unwrapped.
						Completable.error(NoAvailableBmwPermissionException())
					}
				}
	}

	private fun updatePermissionFor(bmwSdk: GarraRioBmwExecutor): Completable
	{
		val tokenAcquireResponse = cowClient.listenToPermissionTokenResponses()
				.map(PermissionTokenOptionalMapper)

		// Single.zip subscribes its sources in order, so the response listener is active before
		// the token request is sent; toSingleDefault turns the request's completion into a Single
		// so the two can be zipped.
		return Single.zip(
				tokenAcquireResponse.filterPresent().firstOrError(),
				cowClient.requestPermissionToken(velbeTiaDeviceIdProvider.deviceId, usageCorrelationIdProvider.correlationId).toSingleDefault(Unit),
				PermissionTokenCombiner)
				.flatMapCompletable { token ->
					Logger2.debug(TAG, "Token received, updating permission")

					// The old permission is revoked first, and the new token is processed only
					// after the revoke completes; each doOnSubscribe records a journal entry when
					// its step starts.
					bmwSdkPermissionInteractor.revokePermission(bmwSdk)
							.doOnSubscribe(BeforeTokenUpdateReporter())
							.andThen(bmwSdkPermissionInteractor.processPermissionToken(bmwSdk, token).doOnSubscribe(TokenProcessingReporter()))
				}
				.onErrorResumeNext(PreconditionsErrorMapper)
	}

	private object PermissionTokenOptionalMapper : Function<PermissionTokenAcquiredEvent, Optional<String>>
	{
		override fun apply(t: PermissionTokenAcquiredEvent): Optional<String> = t.bmwPermissionToken.toOptional()
	}

	private object PermissionTokenCombiner : BiFunction<String, Unit, String>
	{
		/**
		 * Returns the token and ignores the Unit from the request, which only signals that sending
		 * succeeded.
		 */
		override fun apply(token: String, unit: Unit): String = token
	}

	private inner class BeforeTokenUpdateReporter : Consumer<Disposable>
	{
		override fun accept(disposable: Disposable)
		{
			tracingDataJournal.record(PokRevokeStarted(PokRevokeStarted.Reason.BEFORE_TOKEN_UPDATE))
		}
	}

	private inner class TokenProcessingReporter : Consumer<Disposable>
	{
		override fun accept(disposable: Disposable)
		{
			tracingDataJournal.record(TokenProcessingStarted(TokenProcessingStarted.Reason.TOKEN_UPDATE))
		}
	}

	private object PreconditionsErrorMapper : Function<Throwable, CompletableSource>
	{
		override fun apply(throwable: Throwable): CompletableSource
		{
			return Completable.error(FailedToFulfillPreconditionsException(throwable))
		}
	}

	class FailedToFulfillPreconditionsException(cause: Throwable) : RuntimeException("Failed to fulfill preconditions due to an error", cause)
	/**
	 * The message carries the limit, so with a timeout of 5 and SECONDS it reads "Failed to
	 * fulfill preconditions in 5 SECONDS".
	 */
	class PreconditionsTimeoutException(timeout: Long, timeoutTimeUnit: TimeUnit) : RuntimeException("Failed to fulfill preconditions in $timeout ${timeoutTimeUnit.name}")
}
