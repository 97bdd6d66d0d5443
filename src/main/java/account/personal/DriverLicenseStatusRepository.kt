/*
 * Fetches the driver-license status through the authenticated call wrapper and maps the response
 * to a DriverLicenseStatus holding only the parsed validity date.
 */
package account.personal

import account.display.data.dto.DriverLicenseResponseDto
import account.notifications.data.DriverLicenseStatus
import app.info.display.parseIsoDate
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton

@Singleton
class DriverLicenseStatusRepository(
    private val api: DriverLicenseApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {

    /**
     * Smart retry is switched off for this request and the tag string is passed to the wrapper;
     * the mapper runs only when the wrapped Single succeeds.
     */
    fun getDriverLicenseStatus(): Single<DriverLicenseStatus> =
        authenticatedCallWrapper.wrapSingle(api.getDriverLicenseStatus(), withSmartRetry = false, tag = "DriverLicenseApi.driverLicenseStatus")
            .map(DriverLicenseStatusMapper::map)

    private object DriverLicenseStatusMapper {
        // Reads validatedUntil from the nested response body and turns it into a date with
        // parseIsoDate.
        fun map(it: DriverLicenseResponseDto) = DriverLicenseStatus(it.body.driverLicenseStatus.validatedUntil.parseIsoDate())
    }
}
