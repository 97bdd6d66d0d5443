package prebooking2

import io.reactivex.rxjava3.core.Single as w_2
import trips.prebooking.data.dto.PrebookingTripDetailsDto
import trips.prebooking.data.dto.PrebookingTripDto
import retrofit2.http.GET as f_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2

interface PrebookingApi {

    /**
     * Both paths are resolved against the base URL of the client that ApiCallLogger builds; the
     * cancel path fills {id} from the argument.
     */
    @f_2("rental/prebooking-service/v2/customer/prebooking")
    fun fetchPrebookings(): w_2<PrebookingTripDto>

    @p_2("rental/prebooking-service/v2/customer/prebooking/{id}/cancel")
    fun cancelPrebooking(@s_2("id") id: String): w_2<PrebookingTripDetailsDto>
}
