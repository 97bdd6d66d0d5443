package provider.daltemex.data

import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

interface DaltemexApi {

    /**
     * The location segment is filled from the parameter named in the annotation.
     */
    @f_2("geo/legacy/parkinglots/{location}")
    fun listParkspots(
        @s_2("location") location: String
    ): w_2<List<DaltemexDto>>
}
