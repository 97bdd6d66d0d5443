/*
 * Turns delete requests into server deletions and reports the outcome as actions. requestDelete
 * pushes a radar into a relay. invoke throttles that stream and, for each surviving radar, runs
 * the repository's delete call. A success yields ServerRadarDelete, and any failure becomes
 * GenericError instead of ending the stream.
 */
package radar.domain.state.actioncreators

import app.radar.api.RadarRepository
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import radar.Radar
import radar.domain.state.model.RadarAction
import rx.extensions.andThenItem
import java.util.concurrent.TimeUnit

@Singleton
class DeleteFromServerActionCreator(
    private val radarApiClient: RadarRepository,
    private val computation: Scheduler
) : () -> Observable<RadarAction> {

    /**
     * Requests accepted before invoke's stream is subscribed are not kept.
     */
    private val deleteRelay = PublishRelay.create<Radar>()


    fun requestDelete(radar: Radar) = deleteRelay.accept(radar)

    override fun invoke(): Observable<RadarAction> = create(
        deleteRelay.throttleFirst(1, TimeUnit.SECONDS, computation),
        radarApiClient::deleteRadar
    )

    companion object {
        internal fun create(
            toBeDeleted: Observable<Radar>,
            deleteRadarApiCall: (Radar) -> Completable
        ): Observable<RadarAction> = toBeDeleted.switchMap(DeleteRadarMapper(deleteRadarApiCall))

        private class DeleteRadarMapper(
            private val deleteRadarApiCall: (Radar) -> Completable
        ) : Function<Radar, ObservableSource<out RadarAction>> {


            override fun apply(t: Radar): ObservableSource<out RadarAction> = toDeleteAction(t)


            private fun toDeleteAction(radar: Radar): ObservableSource<out RadarAction> =
                // create the delete api call completable and concat the ServerRadarDelete component on top of it
                // if something goes wrong map to GenericError
                deleteRadarApiCall(radar)
                    .andThenItem<RadarAction>(RadarAction.ServerRadarDelete(radar))
                    .onErrorReturn(GenericErrorMapper.instance)

            private class GenericErrorMapper : Function<Throwable, RadarAction> {

                override fun apply(t: Throwable): RadarAction = toGenericError(t)

                // The throwable is discarded; every failure maps to the same GenericError
                // regardless of cause.
                private fun toGenericError(it: Throwable): RadarAction = RadarAction.RadarFailed.GenericError

                companion object {
                    val instance = GenericErrorMapper()
                }
            }
        }
    }
}
