package provider.daltemex.data

import io.reactivex.rxjava3.functions.Function as l_2
import model.Daltemex

/**
 * Adapter so the list mapping can be passed to the stream operator as a single object.
 */
internal object DaltemexMapper : l_2<List<DaltemexDto>, List<Daltemex>> {
    override fun apply(it: List<DaltemexDto>) =
        it.toParkspots()
}
