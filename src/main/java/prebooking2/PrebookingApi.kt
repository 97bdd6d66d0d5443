package prebooking2

import fa.w_2
import trips.prebooking.data.dto.PrebookingTripDetailsDto
import trips.prebooking.data.dto.PrebookingTripDto
import ue.f_2
import ue.p_2
import ue.s_2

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
