/*
 * Declares one Retrofit GET endpoint that delivers the customer's driver-license status as a
 * single-value Rx stream.
 */
package account.personal

import account.display.data.dto.DriverLicenseResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface DriverLicenseApi {

    @GET("customer/drivers-license-service/customer/license/v1/status")
    fun getDriverLicenseStatus(): Single<DriverLicenseResponseDto>
}
