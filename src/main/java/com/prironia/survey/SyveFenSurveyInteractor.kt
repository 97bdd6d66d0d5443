/*
 * Submits a trip rating by reading the stored trip data once, mapping it and the rating into a
 * request, and sending it through the API. The stored data is cleared only when the submit
 * completes. With no stored data, all five trip fields are empty strings. Otherwise the city name
 * is found by location id, or is empty if there is no match.
 */
package com.prironia.survey

import com.prironia.account.AccountController
import com.prironia.location.cities.CitiesProvider
import com.prironia.survey.api.dto.SyveFenSurveyRequestDto
import com.prironia.survey.cow.SurveyTripDataDtoRepository
import com.prironia.survey.network.SyveFenSurveyApi
import com.prironia.survey.model.RatingData
import com.prironia.survey.model.SurveyTripData
import rx.Completable
import rx.Observable
import rx.Single

open class SyveFenSurveyInteractor(private val api: SyveFenSurveyApi, private val surveyTripDataRepository: SurveyTripDataDtoRepository,
                                     private val citiesProvider: CitiesProvider, accountController: AccountController) {

  /**
   * Deferred, so observeLoginState is called on each subscription instead of at construction.
   */
  open val loginStateObservable: Observable<Boolean> = Observable.defer { accountController.observeLoginState() }

  open fun sendRating(ratingData: RatingData): Completable = buildRequest(ratingData)
      .flatMapCompletable { request -> api.submit(request) }
      .doOnCompleted { surveyTripDataRepository.clear() }

  private fun buildRequest(ratingData: RatingData): Single<SyveFenSurveyRequestDto> =
      observeSurveyTripDataDto()
      .take(1)
      .toSingle()
      .map { tripData -> SurveyRequestMapper.create(ratingData, tripData) }

  private fun observeSurveyTripDataDto(): Observable<SurveyTripData> =
      surveyTripDataRepository.observe()
      .switchMap { dataDto ->
        if (dataDto == null) {
          Observable.just(SurveyTripData("", "", "", "", ""))
        } else {
          citiesProvider.observeCities()
          .map { cities -> cities.find { it.id == dataDto.locationId } }
          .map { it?.name ?: "" }
          .take(1)
          .map {
            SurveyTripData(dataDto.vin, it, dataDto.buildSeriesString, dataDto.fuelType,
                    SurveyRequestMapper.formatHardwareVersion(dataDto.hardwareVersion))
          }
        }
      }
}
