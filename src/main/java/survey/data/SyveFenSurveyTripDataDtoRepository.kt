/*
 * Stores SurveyTripDataDto values by passing ReactiveStorage, the name SURVEY_TRIP_DATA and the
 * DTO class to BaseStorage, and adds no behaviour of its own.
 */
package survey.data

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage
import survey.data.dto.SurveyTripDataDto

@Singleton
class SyveFenSurveyTripDataDtoRepository(private val reactiveStorage: ReactiveStorage) :
        BaseStorage<SurveyTripDataDto>(
                reactiveStorage,
                "SURVEY_TRIP_DATA",
                SurveyTripDataDto::class.java
        )
