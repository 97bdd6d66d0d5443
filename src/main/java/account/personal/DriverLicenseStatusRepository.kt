package account.personal

import account.display.data.dto.DriverLicenseResponseDto
import account.notifications.data.DriverLicenseStatus
import app.info.display.parseIsoDate
import communication.net.AuthenticatedCallWrapper
import fa.w_2
import p8.b_2

/**
 * Loads the license status through the authenticated wrapper and maps it to the domain model.
 */
@b_2
class DriverLicenseStatusRepository(
    private val api: DriverLicenseApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {

    /**
     * cacheable = false, so each call asks the backend again. The callTag names this call in the
     * wrapper.
     */
    fun getDriverLicenseStatus(): w_2<DriverLicenseStatus> =
        authenticatedCallWrapper.wrapSingle(api.getDriverLicenseStatus(), cacheable = false, callTag = "DriverLicenseApi.driverLicenseStatus")
            .F(DriverLicenseStatusMapper::map)

    private object DriverLicenseStatusMapper {
        // Only validatedUntil is kept, parsed as an ISO date; everything else in the response is
        // dropped.
        fun map(it: DriverLicenseResponseDto) = DriverLicenseStatus(parseIsoDate(it.body.driverLicenseStatus.validatedUntil))
    }
}
