/*
 * Binds survey trip data to reactive storage under the fixed key SURVEY_TRIP_DATA, with its class
 * for typed access.
 */
package com.prironia.survey.data

import com.prironia.storage.ReactiveStorage
import com.prironia.storage.StorageRepository
import com.prironia.survey.data.dto.SurveyTripDataDto

class SyveFenSurveyTripDataDtoRepository(private val reactiveStorage: ReactiveStorage) : StorageRepository<SurveyTripDataDto>(reactiveStorage,
    "SURVEY_TRIP_DATA",
    SurveyTripDataDto::class.java)
