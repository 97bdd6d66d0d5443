/*
 * Creates and refreshes payment preauthorizations through an API, with each request bounded by a
 * timeout chosen for the current city. Both public calls pass their flow to the authenticated call
 * wrapper, and both flows start from one shared single. That single pairs the first current-city
 * location with the timeout settings from static files. The matching settings set the timeout
 * length and decide whether a timeout becomes a Timeout result or a Failure. Refresh reuses the
 * creation response mapper and then turns its creation results into a status.
 */
package rental.preauth.data

import api.PreauthApi
import androidUtils.LogScope
import app.info.display.LocaleHelper
import app.logging3.Logger2
import app.staticfiles.StaticFilesApi
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import core.location.cities.CurrentCityService
import io.reactivex.rxjava3.functions.BiFunction
import model.Location
import scopes.Injectable
import preauth.timeout.PreauthTimeoutDto
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import rx.model.Optional
import rx.model.toOptional

@Injectable
class PreauthService(
    private val localeProvider: LocaleHelper,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper,
    private val preauthorizationApi: PreauthApi,
    staticFilesApi: StaticFilesApi,
    currentCityProvider: CurrentCityService,
    private val timeoutScheduler: Scheduler
) {

    /**
     * Nothing here caches this single, so every flow that subscribes to it subscribes to the city
     * and static-file sources again.
     */
    private val timeoutSingle = Single
        .zip(
            currentCityProvider.observeNewLocation()
                .firstOrError(),
            staticFilesApi.getPreauthTimeout(),
            LocationTimeoutSelector
        )
        // Without timeout settings the default timeout applies and skipping is not allowed
        .onErrorReturn { Optional.empty<PreauthTimeoutDto>() }

    /**
     * Picks the settings entry whose locationId equals the city id. If no entry matches, first
     * throws NoSuchElementException, and the onErrorReturn above turns that into empty, so the
     * default timeout applies with no skipping.
     */
    private object LocationTimeoutSelector : BiFunction<Location, List<PreauthTimeoutDto>, Optional<PreauthTimeoutDto>> {
        override fun apply(
            currentCity: Location,
            preauthTimeoutLocations: List<PreauthTimeoutDto>
        ): Optional<PreauthTimeoutDto> = preauthTimeoutLocations.first { it.locationId == currentCity.id }.toOptional()
    }

    /**
     * Passes the creation flow to the authenticated call wrapper under its tag and returns what
     * the wrapper builds.
     */
    fun createPreauthorization(
        paymentProfileUuid: String,
        selectedOfferToken: String
    ) = authenticatedCallWrapper.wrapSingle(
        single = createPreauthorizationFlow(paymentProfileUuid, selectedOfferToken),
        tag = "createPreauthorization"
    )

    private fun createPreauthorizationFlow(
        paymentProfileUuid: String,
        selectedOfferToken: String
    ): Single<PreauthorizationCreationResult> {
        // The destructured timeout settings may be null when the lookup failed, so every later use
        // of them is null-aware.
        return timeoutSingle
            .flatMap { (timeout) ->
                val timeoutInSeconds = timeout.timeoutInSeconds()
                // The timeout applies to the API call together with its mapping, and the language
                // is the upper-case label lowercased with the default locale.
                preauthorizationApi.createPreauthorization(
                    dto = CreatePreauthorizationRequestDto(
                        paymentProfileUuid = paymentProfileUuid,
                        selectedOfferToken = selectedOfferToken
                    ),
                    language = localeProvider.getUpperCaseLabel().lowercase(Locale.getDefault())
                )
                    .map { it.mapCreationResponse() }
                    .timeout(timeoutInSeconds, TimeUnit.SECONDS, timeoutScheduler)
                    .onErrorReturn {
                        // A timeout becomes Timeout only when the settings allow skipping. Every
                        // other error becomes a Failure with no reason, for example a 10-second
                        // timeout whose settings have shouldAllowSkipping false.
                        if (it is TimeoutException && timeout?.shouldAllowSkipping == true) {
                            PreauthorizationCreationResult.Timeout.instance
                        } else {
                            PreauthorizationCreationResult.Failure(null)
                        }
                    }
            }
    }

    fun refreshPreauthorization(
        id: String
    ) = authenticatedCallWrapper.wrapSingle(
        single = refreshPreauthorizationFlow(id),
        tag = "refreshPreauthorization"
    )

    /**
     * Runs the same timeout and error handling as creation, but it emits a PreauthorizationStatus
     * and logs each outcome.
     */
    private fun refreshPreauthorizationFlow(
        uuid: String
    ): Single<PreauthorizationStatus> = timeoutSingle
        .flatMap { (timeout) ->
            val timeoutInSeconds = timeout.timeoutInSeconds()
            preauthorizationApi.refreshPreauthorization(
                preauthorizationUuid = uuid,
                language = localeProvider.getUpperCaseLabel().lowercase(Locale.getDefault())
            )
                .map { dto ->
                    val result = dto.mapCreationResponse()

                    when (result) {
                        is PreauthorizationCreationResult.Created -> {
                            // Each Created subtype maps to its own status.
                            when (result) {
                                is PreauthorizationCreationResult.Created.SuccessWithStatus -> {
                                    Logger2.info(LogScope.PRE_AUTH, "Preauth Succeeded with status ${result.status}")
                                    PreauthorizationStatus.SuccessWithStatus(result.status)
                                }
                                is PreauthorizationCreationResult.Created.Success -> {
                                    Logger2.info(LogScope.PRE_AUTH, "Preauth Succeeded")
                                    PreauthorizationStatus.Success.instance
                                }
                                is PreauthorizationCreationResult.Created.SuccessAuthenticationRequired -> {
                                    // A refresh that still reports INITIATED with a web-view link
                                    // counts as a failure, because only creation returns the
                                    // authentication step.
                                    Logger2.info(LogScope.PRE_AUTH, "Preauth has failed because INITIATED was returned in refresh")
                                    PreauthorizationStatus.Failure(null)
                                }
                            }
                        }

                        is PreauthorizationCreationResult.Failure -> {
                            Logger2.info(LogScope.PRE_AUTH, "Preauth has failed because ${result.reasonLocalized}")
                            PreauthorizationStatus.Failure(result.reasonLocalized)
                        }
                        is PreauthorizationCreationResult.Timeout -> {
                            Logger2.info(LogScope.PRE_AUTH, "Preauth has time out because it has exceeded ${timeoutInSeconds}")
                            PreauthorizationStatus.Timeout.instance
                        }
                    }
                }
                .timeout(timeoutInSeconds, TimeUnit.SECONDS, timeoutScheduler)
                .onErrorReturn {
                    // Skipping works as in creation, but here any other error is logged before it
                    // becomes a reasonless Failure.
                    if (it is TimeoutException && timeout?.shouldAllowSkipping == true) {
                        PreauthorizationStatus.Timeout.instance
                    } else {
                        Logger2.info(LogScope.PRE_AUTH, "Preauth has failed because $it")
                        PreauthorizationStatus.Failure(null)
                    }
                }
        }

    /**
     * Turns a response status into a creation result and keeps the authorization uuid for every
     * created case.
     */
    private fun CreatePreauthorizationResponseDto.mapCreationResponse(): PreauthorizationCreationResult {
        return when (status) {
            PreauthResponseStatus.AUTHORIZED -> PreauthorizationCreationResult.Created.Success(
                authorizationUuid = authorizationUuid
            )

            // Each of these statuses counts as a success and carries its enum name as the status
            // text, so, for example, CAPTURED yields status "CAPTURED".
            PreauthResponseStatus.SKIPPED,
            PreauthResponseStatus.IGNORED,
            PreauthResponseStatus.CANCELLED,
            PreauthResponseStatus.CAPTURED,
            PreauthResponseStatus.UNKNOWN -> PreauthorizationCreationResult.Created.SuccessWithStatus(
                authorizationUuid = authorizationUuid,
                status = status.name
            )

            // INITIATED needs a web-view link for the user to authenticate, so without one it is a
            // failure with no reason.
            PreauthResponseStatus.INITIATED -> {
                if (webviewLink != null) {
                    PreauthorizationCreationResult.Created.SuccessAuthenticationRequired(
                        authorizationUuid = authorizationUuid,
                        webViewUrl = webviewLink
                    )
                } else {
                    PreauthorizationCreationResult.Failure(null)
                }
            }

            // FAILED carries the server's localized description as the reason.
            PreauthResponseStatus.FAILED -> PreauthorizationCreationResult.Failure(
                reasonLocalized = localizedDescription
            )
        }
    }

    /**
     * A null receiver or a null timeoutInSeconds falls back to 30, so missing settings give a
     * 30-second limit.
     */
    private fun PreauthTimeoutDto?.timeoutInSeconds(): Long {
        return this?.timeoutInSeconds ?: 30
    }
}
