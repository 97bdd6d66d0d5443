/*
 * Exposes the server's radar list and radar create, update and delete calls as RxJava streams. One
 * DelayedRefreshModel drives list reloads. Each reload reads the push token, fetches and converts
 * the radars, then schedules the next reload for when the next scheduled radar becomes valid, or
 * cancels it if there is none. Each mutation uses a single token, calls the API, then triggers a
 * reload; create and update also clear the current local radar.
 */
package com.prironia.radar;

import android.content.Context;

import com.prironia.communication.net.DelayedRefreshModel;
import com.prironia.model.Radar;
import com.prironia.radar.api.Converter;
import com.prironia.radar.api.RadarApi;
import com.prironia.radar.api.RadarDto;
import com.prironia.rx.transformers.RetryTransformer;
import com.prironia.utils.LogWrapper;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;

import rx.Observable;

public class ServerRadarManager {
    private final Context context;
    private final RadarApi radarApi;
    /**
     * Shared by all calls: refreshRadarsFromServer fires it at once, and getRadarsFromServer sets
     * or cancels its delayed firing after each fetch.
     */
    private DelayedRefreshModel serverRadarRefreshObservable = new DelayedRefreshModel();

    private LocalRadarManager localRadarManager;
    private CloudMessagingProvider cloudMessagingProvider;

    public ServerRadarManager(Context context, RadarApi radarApi, CloudMessagingProviderImpl cloudMessagingProvider,
                              LocalRadarManager localRadarManager) {
        this.context = context;
        this.radarApi = radarApi;
        this.cloudMessagingProvider = cloudMessagingProvider;
        this.localRadarManager = localRadarManager;
    }

    /**
     * Subscribers first get an empty list, then one converted server list per refresh. flatMap
     * keeps earlier fetches running when a new refresh fires.
     */
    public Observable<List<Radar>> getRadars() {
        // Convert refresh observable to fetch observable.
        Observable<List<Radar>> radarFetchObservable = serverRadarRefreshObservable
                .observableRefresh()
                .flatMap((l) -> getRadarsFromServer());

        return Observable.merge(
                // Empty list so that dependent observables trigger now.
                Observable.just(Collections.<Radar>emptyList()),
                radarFetchObservable
        );
    }

    public Observable<Radar> createRadar(final Radar radar) {
        // take(1) on both inputs makes zip build exactly one request from the current token and
        // push type, then complete.
        return Observable.zip(
                getTokenObservable().take(1),
                getPushTypeObservable().take(1),
                (token, pushType) -> createRadarRequest(token, pushType, radar))
                .flatMap(r -> radarApi.postRadar(r.token, r.radar))
                .doOnNext((dto) -> {
                    // The reload is triggered only after the post succeeds, so a failed create
                    // leaves the local radar and the list untouched.
                    localRadarManager.setCurrentLocalRadar(null);
                    refreshRadarsFromServer();
                })
                .map((dto) -> Converter.convert(dto))
                .doOnError((e) -> LogWrapper.e("Failed to create radar.", e))
                .onErrorResumeNext((e) -> throwExceptionIfMaxRadarsReached(e));
    }

    public Observable<Boolean> deleteRadar(Radar radar) {
        return getTokenObservable().take(1)
                .flatMap((token) -> radarApi.deleteRadar(token, radar.uuid))
                .map((dto) -> true)
                .doOnError((e) -> LogWrapper.e("Failed to delete radar.", e))
                .onErrorReturn((e) -> false)
                .doOnNext((r) -> {
                    refreshRadarsFromServer();
                });
    }

    public Observable<Radar> updateRadar(final Radar radar) {
        return getTokenObservable().take(1)
                .flatMap(token -> radarApi.putRadar(token, radar.uuid, Converter.convert(radar, null)))
                .doOnNext((dto) -> localRadarManager.setCurrentLocalRadar(null))
                .map((dto) -> Converter.convert(dto))
                .doOnError((e) -> LogWrapper.e("Failed to update radar.", e))
                .onErrorReturn((e) -> null)
                .doOnNext((r) -> {
                    refreshRadarsFromServer();
                });
    }

    void refreshRadarsFromServer() {
        serverRadarRefreshObservable.refreshNow();
    }

    private Observable<List<Radar>> getRadarsFromServer() {
        // This has no take(1), so each new token switches to a fresh request and drops any request
        // still running for the old token. Null or empty tokens are skipped.
        return getTokenObservable()
                .filter(t -> t != null && !t.isEmpty())
                .switchMap(t -> radarApi.getRadars(t)
                        .compose(RetryTransformer.create(context, ServerRadarManager.class.getSimpleName())))
                .map((r) -> Converter.convert(r))
                .doOnNext((r) -> {
                    Radar nextRadar = RadarUtil.getNextScheduledRadar(r);
                    // With no upcoming scheduled radar there is nothing to wait for, so the
                    // pending delayed reload is cancelled.
                    if (nextRadar != null) {
                        serverRadarRefreshObservable.updateDelayedRefresh(RadarUtil.getMillisecondsUntilValid(nextRadar));
                    } else {
                        serverRadarRefreshObservable.cancelDelayedRefresh();
                    }
                });
    }

    class RadarRequest {
        public String token;
        public RadarDto radar;

        @ConstructorProperties({"token", "radar"})
        public RadarRequest(String token, RadarDto radar) {
            this.token = token;
            this.radar = radar;
        }
    }

    private RadarRequest createRadarRequest(String token, String pushType, Radar radar) {
        // Create passes the real push type to Converter, while updateRadar passes null.
        return new RadarRequest(token, Converter.convert(radar, pushType));
    }

    private Observable<String> getTokenObservable() {
        return cloudMessagingProvider.getCloudMessagingService()
                .flatMap(service -> service.getPushToken());
    }

    private Observable<String> getPushTypeObservable() {
        return cloudMessagingProvider.getCloudMessagingService()
                .map(service -> service.getPushType());
    }

    final Observable<Radar> throwExceptionIfMaxRadarsReached(Throwable e) {
        // getResponse is read only once the kind is HTTP. For example, a 409 gives the max-radars
        // error, but a network failure or a 500 falls through to just(null).
        if(e instanceof RetrofitError && ((RetrofitError) e).getKind() == RetrofitError.Kind.HTTP && ((RetrofitError) e).getResponse().getStatus() == 409) {
            return Observable.error(RadarException.maxRadarsCreated());
        } else {
            return Observable.just(null);
        }
    }
}
