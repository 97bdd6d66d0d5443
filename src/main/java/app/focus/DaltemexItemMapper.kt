/*
 * Wraps each daltemex in a list as a FocusDaltemex, keeping order and size.
 */
package app.focus

import io.reactivex.rxjava3.functions.Function
import model.Daltemex

internal object DaltemexItemMapper : Function<List<Daltemex>, List<FocusDaltemex>> {
    override fun apply(it: List<Daltemex>): List<FocusDaltemex> {
        return it.map { daltemex -> FocusDaltemex(daltemex) }
    }
}
