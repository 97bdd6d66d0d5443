/*
 * Keeps the latest trip data for the survey in a repository and passes it to
 * SendSyveFenSurveyWorker on submit. start() joins each vehicle info update with the latest
 * location list into a SurveyTripDataDto. It stores that DTO only when it differs from the stored
 * value. submitSurvey() takes the first stored value, enqueues the worker with it, locale and app
 * version, then clears the store. Data reaches the repository only while start() is running.
 */
package survey.domain

import android.content.Context
import android_base.AppIdentifiers
import androidUtils.LogScope
import app.cities.LocationRepository
import communication.model.VehicleInfoUpdatedEvent
import cow.DataStore
import cow.cow_client.CowClient
import javax.inject.Singleton
import framework.Startable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.info.display.LocaleHelper
import app.logging3.Logger2 as Logger
import model.Location
import rx.extensions.filterNotEmpty as toFlowable
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import survey.data.SyveFenSurveyTripDataDtoRepository
import survey.data.dto.SurveyTripDataDto

@Singleton
class SyveFenSurveySupervisor(
    private val context: Context,
    private val surveyTripDataRepository: SyveFenSurveyTripDataDtoRepository,
    private val cowClient: CowClient,
    private val citiesProvider: LocationRepository,
    private val localeProvider: LocaleHelper,
    private val appIdentifiers: AppIdentifiers,
    private val scheduler: Scheduler,
) : Startable {

    /**
     * Reads the stored trip data once and hands it to a background job; while no trip data was
     * saved, the job waits for it.
     */
    fun submitSurvey(rating: Int, feedback: String?): Completable {
        // toFlowable is the imported filterNotEmpty under another name. take(1) makes sure one
        // submit call enqueues at most one job, even though the repository keeps emitting.
        return surveyTripDataRepository.observableGet()
            .subscribeOn(scheduler)
            .toFlowable()
            .take(1)
            .flatMapCompletable(SurveyWorkScheduler(rating, feedback, this))
            .doOnComplete { logScheduled() }
    }

    /**
     * Holds the rating and feedback for a single submit call and turns the stored trip into a
     * deferred Completable.
     */
    private class SurveyWorkScheduler(
        private val rating: Int,
        private val feedback: String?,
        private val supervisor: SyveFenSurveySupervisor,
    ) : Function<SurveyTripDataDto, CompletableSource> {
        /**
         * fromAction runs the enqueue only on subscription. If the action throws, it surfaces as
         * an error of the returned Completable.
         */
        override fun apply(tripDataDto: SurveyTripDataDto): CompletableSource = Completable
            .fromAction { enqueueWork(rating, feedback, tripDataDto, supervisor) }

        private fun enqueueWork(
            rating: Int,
            feedback: String?,
            tripDataDto: SurveyTripDataDto,
            supervisor: SyveFenSurveySupervisor,
        ) {
            Logger.debug(
                LogScope.END_RENTAL_SURVEY,
                "Starting work manager with data: rating = $rating, feedback = $feedback, tripDto = $tripDataDto"
            )

            // The locale and version name are read at submit time, not when the trip data was
            // stored.
            SendSyveFenSurveyWorker.enqueueWork(
                rating,
                feedback,
                tripDataDto,
                supervisor.localeProvider.getDefaultLocale(),
                supervisor.appIdentifiers.VERSION_NAME,
                supervisor.context,
            )
            Logger.debug(LogScope.END_RENTAL_SURVEY, "Clear storage")
            // Storage is cleared only after enqueueWork returned, so the same trip isn't submitted
            // twice. If the enqueue throws, this line is skipped and the data stays stored.
            supervisor.surveyTripDataRepository.clear()
        }
    }

    private fun logScheduled() {
        Logger.debug(LogScope.END_RENTAL_SURVEY, "Survey sending successfully scheduled!")
    }

    override fun start() {
        // withLatestFrom passes on a vehicle update only once the other source has emitted at
        // least once; updates that arrive earlier are dropped, not buffered.
        cowClient.vehicleInfoContinuousOptional
            .doOnSubscribe(StartLogger)
            .subscribeOn(scheduler)
            .withLatestFrom(citiesProvider.observe(), TripDataMapper)
            .toFlowable()
            .withLatestFrom(surveyTripDataRepository.observableGet(), ChangedTripFilter)
            .toFlowable()
            .switchMapCompletable { newData ->
                Logger.debug(LogScope.END_RENTAL_SURVEY, "Saving tripDto: $newData")
                surveyTripDataRepository.completablePut(newData)
            }
            .subscribeStrictlyCompletable(onErrorAction = {
                Logger.error(LogScope.END_RENTAL_SURVEY, "Something went wrong", it)
            })
    }

    private object StartLogger : Consumer<Disposable> {
        override fun accept(it: Disposable) {
            Logger.debug(LogScope.END_RENTAL_SURVEY, "SyveFenSurveySupervisor started")
        }
    }

    /**
     * component1() yields the stored DTO or null. Against an empty store, any new data is kept;
     * data equal to the stored DTO gives an empty Optional, which the next filter drops.
     */
    private object ChangedTripFilter :
        BiFunction<SurveyTripDataDto, Optional<SurveyTripDataDto>, Optional<SurveyTripDataDto>> {
        override fun apply(
            newData: SurveyTripDataDto,
            t2: Optional<SurveyTripDataDto>,
        ): Optional<SurveyTripDataDto> = if (newData != t2.component1()) {
            newData.toOptional()
        } else {
            Optional.empty()
        }
    }

    /**
     * An empty vehicle event gives an empty Optional. The rental UUID is read from DataStore when
     * each event is mapped.
     */
    private object TripDataMapper : BiFunction<Optional<VehicleInfoUpdatedEvent>, List<Location>, Optional<SurveyTripDataDto>> {
        override fun apply(
            event: Optional<VehicleInfoUpdatedEvent>,
            locationList: List<Location>,
        ): Optional<SurveyTripDataDto> = event
            .component1()
            ?.let {
                createTripData(
                    it,
                    locationList,
                    rentalUUID = DataStore.rentalUuid,
                )
            }
            .toOptional()
    }

    companion object {
        /**
         * Builds the DTO by copying fields from the event, except for the location name.
         */
        fun createTripData(
            event: VehicleInfoUpdatedEvent,
            locationList: List<Location>,
            rentalUUID: String?,
        ): SurveyTripDataDto {
            val vin = event.vin
            // The location is matched by id. With no match or an empty list, locationName becomes
            // an empty string.
            val location = locationList.firstOrNull { it.id == event.locationId }
            val locationName = location?.name.orEmpty()
            val buildSeries = event.buildSeries.buildSeriesId
            val fuelType = event.fuelType.name
            val hardwareVersion = event.hardwareVersion

            return SurveyTripDataDto(
                vin = vin,
                locationName = locationName,
                buildSeriesString = buildSeries,
                fuelType = fuelType,
                hardwareVersion = hardwareVersion,
                rentalUUID = rentalUUID,
            )
        }
    }
}
