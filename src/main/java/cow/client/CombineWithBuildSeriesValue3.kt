/*
 * Combine function that returns the first value unchanged and never reads the build series.
 */
package cow.client

import appconfig.AllBuildSeries
import io.reactivex.rxjava3.functions.BiFunction

internal object CombineWithBuildSeriesValue3 : BiFunction<Any, AllBuildSeries, Any> {
    override fun apply(value: Any, series: AllBuildSeries): Any = value
}
