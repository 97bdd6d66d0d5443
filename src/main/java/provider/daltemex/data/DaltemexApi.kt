package provider.daltemex.data

import fa.w_2
import ue.f_2
import ue.s_2

interface DaltemexApi {

    /**
     * The location segment is filled from the parameter named in the annotation.
     */
    @f_2("geo/legacy/parkinglots/{location}")
    fun listParkspots(
        @s_2("location") location: String
    ): w_2<List<DaltemexDto>>
}
