package account.personal

import account.display.data.dto.DriverLicenseResponseDto
import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2

interface DriverLicenseApi {

    /**
     * Fetches the driver's license status; the path is relative to the backend's base URL.
     */
    @f_2("customer/drivers-license-service/customer/license/v1/status")
    fun getDriverLicenseStatus(): w_2<DriverLicenseResponseDto>
}
