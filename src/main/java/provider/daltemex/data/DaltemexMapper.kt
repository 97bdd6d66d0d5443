/*
 * Wraps the list conversion as an RxJava Function so it can be passed straight to map.
 */
package provider.daltemex.data

import io.reactivex.rxjava3.functions.Function
import model.Daltemex

internal object DaltemexMapper : Function<List<DaltemexDto>, List<Daltemex>> {
    override fun apply(it: List<DaltemexDto>) =
        it.toParkspots()
}
