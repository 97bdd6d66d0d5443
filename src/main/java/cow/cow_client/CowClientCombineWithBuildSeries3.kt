/*
 * Hands back the first value unchanged and drops the build series, as an RxJava combiner.
 */
package cow.cow_client

import appconfig.AllBuildSeries
import io.reactivex.rxjava3.functions.BiFunction

object CowClientCombineWithBuildSeries3 :
    BiFunction<Any, AllBuildSeries, Any> {
    override fun apply(value: Any, series: AllBuildSeries): Any {
        return value
    }
}
