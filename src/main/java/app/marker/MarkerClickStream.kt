/*
 * Turns marker clicks passed to emitMarker into a stream of marker tags. Each click enters a
 * PublishSubject, is mapped to an Optional of its tag and logged, and is then unwrapped by
 * filterNotEmpty. The chain is built lazily through defer and passed through shareReplay. Clicks
 * emitted before anything subscribes to the subject are lost, because a PublishSubject keeps no
 * buffer.
 */
package app.marker

import androidUtils.LogScope
import app.logging3.Logger2
import com.google.android.gms.maps.model.Marker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject
import dagger.Reusable
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.shareReplay as replayShare
import rx.model.Optional

@Reusable
class MarkerClickStream {

    private val markerSubject = PublishSubject.create<Marker>()

    /**
     * Typed as Any because only the marker's tag survives the mapping.
     */
    val markerStream: Observable<Any> =
        Observable.defer { buildMarkerStream(this) }.replayShare()

    fun emitMarker(marker: Marker) {
        markerSubject.onNext(marker)
    }

    private fun buildMarkerStream(
        clickStream: MarkerClickStream
    ): ObservableSource<Any> =
        clickStream.markerSubject
            .map(
                TagExtractor.instance
            )
            .doOnNext(
                MarkerClickLogger.instance
            )
            .filterPresent()

    private class TagExtractor : Function<Marker, Optional<Any>> {

        // A marker's tag may be null and RxJava 3 rejects null items, so the tag is wrapped.
        override fun apply(t: Marker): Optional<Any> =
            Optional(t.tag)

        companion object {
            val instance = TagExtractor()
        }
    }

    private class MarkerClickLogger : Consumer<Optional<Any>> {

        override fun accept(t: Optional<Any>) {
            // This runs before filtering, so clicks on markers without a tag are logged too.
            Logger2.debug(LogScope.MAP, "Marker clicked: $t")
        }

        companion object {
            val instance = MarkerClickLogger()
        }
    }
}
