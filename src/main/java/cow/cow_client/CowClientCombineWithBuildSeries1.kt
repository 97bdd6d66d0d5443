package cow.cow_client

import appconfig.AllBuildSeries
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Returns the first argument unchanged, so the result type stays Any whatever series arrives.
 */
object CowClientCombineWithBuildSeries1 :
    BiFunction<Any, AllBuildSeries, Any> {
    /**
     * Keeps the value and ignores the build series.
     **/
    override fun apply(value: Any, series: AllBuildSeries): Any {
        return value
    }
}
