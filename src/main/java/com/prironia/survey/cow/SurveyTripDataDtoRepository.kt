/*
 * Specialises the generic storage repository for SurveyTripDataDto with a fixed name and class
 * token; open so it can be subclassed.
 */
package com.prironia.survey.cow

import com.prironia.storage.ReactiveStorage
import com.prironia.storage.StorageRepository
import com.prironia.survey.cow.dto.SurveyTripDataDto

open class SurveyTripDataDtoRepository(
        private val reactiveStorage: ReactiveStorage
) : StorageRepository<SurveyTripDataDto>(reactiveStorage, "SURVEY_TRIP_DATA", SurveyTripDataDto::class.java)
