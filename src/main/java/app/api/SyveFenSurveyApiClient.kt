/*
 * Routes each survey submission through the logger's tagged Completable wrapper, so every call is
 * logged under this class's name before the caller subscribes.
 */
package app.api

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Completable
import app.config.ApiCallLogger
import survey.data.dto.SyveFenSurveyRequestDto

@Singleton
class SyveFenSurveyApiClient(
    private val backend: ApiCallLogger,
    private val api: SyveFenSurveyApi
) {
    fun submit(request: SyveFenSurveyRequestDto): Completable =
        backend.logCompletableTagged(
            api.submit(request),
            tag = "SyveFenSurveyApiClient"
        )
}
