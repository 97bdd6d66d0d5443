/*
 * Keeps the client's list of radars in step with the server and publishes it as an unmodifiable
 * list of RadarState sorted by validFrom. Server radars sit in an unmodifiable map keyed by uuid,
 * which is replaced on each change. A single pending radar holds a local edit whose request is
 * still running. pushRadars merges the pending radar over the map, emits the result and
 * reschedules a server refresh for the earliest inactive radar. Every server call first gets the
 * push token from GcmService and passes it to RadarApi.
 */
package com.prironia.communication.api.radar;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.communication.service.GcmService;
import com.prironia.model.Radar;
import com.prironia.model.RadarState;
import com.prironia.utils.LogUtil;
import com.google.common.collect.Collections2;
import com.google.common.collect.Maps;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class RadarApiClient {

    @Inject
    RadarApi radarApi;

    @Inject
    GcmService gcmService;

    /**
     * Sorts by validFrom ascending; Collections.sort is stable, so radars with equal dates keep
     * their relative order.
     */
    private static final Comparator<RadarState> RADAR_STATE_COMPARATOR = (r1, r2) -> r1.getValidFrom().compareTo(r2.getValidFrom());

    /**
     * Never changed in place: each change builds or filters into a new unmodifiable map and
     * reassigns the field.
     */
    private Map<String, Radar> unmodifiableApiRadarMap = new HashMap<>();

    /**
     * Local radar whose create, update or delete is still in flight; null means none. In
     * mergeRadars it overrides the server copy with the same uuid.
     */
    private RadarState pendingRadar;

    private Handler radarActivationHandler;
    private Runnable radarActivationRunnable;

    private Context context;

    /**
     * Replays the latest merged list to each new subscriber; it holds no value until the first
     * push.
     */
    private BehaviorSubject<List<RadarState>> observableRadars = BehaviorSubject.create();

    public RadarApiClient(Context context) {
        ((Application) context.getApplicationContext()).getApplicationComponent().inject(this);
        this.context = context;
        this.radarActivationHandler = new Handler();
        // Fetches as soon as the client is built, which relies on injection having set gcmService
        // and radarApi and on the handler existing, since a push may schedule on it.
        getRadarUpdateFromServer();
    }

    public Observable<List<RadarState>> radars() {
        return observableRadars;
    }

    public void onPendingRadarChanged(RadarState pendingRadar) {
        this.pendingRadar = pendingRadar;
        pushRadars();
    }

    public void removeRadarLocally(String uuid) {
        // Clears the pending radar only when the uuid matches, so an unrelated edit that is still
        // in flight stays visible.
        if (pendingRadar != null && uuid.equals(pendingRadar.getRadar().uuid)) {
            pendingRadar = null;
        }
        removeFromApiRadarsById(uuid);
        pushRadars();
    }

    private void removeFromApiRadarsById(String uuid) {
        // Wraps a filtered view of the current map rather than a copy; an unknown uuid leaves the
        // contents unchanged.
        unmodifiableApiRadarMap = Collections.unmodifiableMap(Maps.filterKeys(unmodifiableApiRadarMap, key -> !key.equals(uuid)));
    }

    private void addtoApiRadars(Radar radar) {
        // Copying first leaves the previous map untouched; put replaces any radar already stored
        // under the same uuid.
        Map<String, Radar> map = new HashMap<>(unmodifiableApiRadarMap);
        map.put(radar.uuid, radar);
        unmodifiableApiRadarMap = Collections.unmodifiableMap(map);
    }

    private void setApiRadars(List<Radar> radars) {
        Map<String, Radar> map = new HashMap<>();
        for (Radar radar : radars) {
            // If the server list holds duplicate uuids, the later entry wins.
            map.put(radar.uuid, radar);
        }
        unmodifiableApiRadarMap = Collections.unmodifiableMap(map);
    }

    public Observable<RadarState> postRadar(RadarState radarState) {
        // No push happens here, unlike in putRadar and deleteRadar, so the new radar appears only
        // at the next pushRadars.
        pendingRadar = radarState;
        // Nothing runs until the returned Observable is subscribed; the token fetch and the
        // request run on the io scheduler and results arrive on the main thread.
        return gcmService.getPushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> radarApi.postRadar(s, radarState.getRadar()))
                .doOnNext(radar -> {
                    pendingRadar = null;
                    addtoApiRadars(radar);
                    pushRadars();
                })
                .doOnError(throwable -> {
                    LogUtil.logException(throwable);
                    if (radarLimitReached(throwable)) {
                        // Raised only for an HTTP 409 response; on any error pendingRadar stays
                        // set.
                        throw new RadarLimitReachedException();
                    }
                })
                .map(radar -> new RadarState.Builder().radar(radar).build());
    }

    private boolean radarLimitReached(Throwable throwable) {
        // Only a RetrofitError that carries a response can match; errors without a response return
        // false.
        return throwable instanceof RetrofitError && ((RetrofitError) throwable).getResponse() != null
                && HttpURLConnection.HTTP_CONFLICT == ((RetrofitError) throwable).getResponse().getStatus();
    }

    public Observable<RadarState> putRadar(RadarState radarState) {
        pendingRadar = radarState;
        // Pushing before the request shows the edit at once in place of the server copy.
        pushRadars();
        return gcmService.getPushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> radarApi.putRadar(s, radarState.getRadar().uuid, radarState.getRadar()))
                .doOnNext(radar -> {
                    pendingRadar = null;
                    addtoApiRadars(radar);
                    pushRadars();
                })
                .doOnError(LogUtil::logException)
                .map(radar -> new RadarState.Builder().radar(radar).build());
    }

    public void deleteRadar(RadarState radarState) {
        pendingRadar = radarState;
        pushRadars();

        // Subscribed here, so the request starts at once and the caller never sees its outcome; on
        // failure the pending radar stays in the list.
        gcmService.getPushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> radarApi.deleteRadar(s, radarState.getRadar().uuid))
                .subscribe(radar -> {
                    pendingRadar = null;
                    // Removes by the requested uuid, not by anything in the response.
                    removeFromApiRadarsById(radarState.getRadar().uuid);
                    pushRadars();
                }, LogUtil::logException);
    }

    /**
     * Sets no subscribeOn, so subscription happens on the calling thread; on failure the current
     * list is left unchanged.
     */
    public void getRadarUpdateFromServer() {
        // Callbacks are observed on the main thread, since the Toast expects a Looper thread.
        gcmService.getPushToken()
                .flatMap(radarApi::getRadars)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(radars -> {
                    setApiRadars(radars);
                    pushRadars();
                }, throwable -> {
                    Toast.makeText(context, R.string.toast_error_no_internet, Toast.LENGTH_LONG).show();
                    LogUtil.logException(throwable);
                });
    }

    private List<RadarState> mergeRadars() {
        List<RadarState> mergedRadarList = new ArrayList<>();

        if (pendingRadar == null) {
            mergedRadarList.addAll(convertToRadarStates(unmodifiableApiRadarMap.values()));
        } else {
            // Drops the server copy of the pending radar so it is not listed twice, e.g. map {a,
            // b} with pending a' gives b and a'.
            mergedRadarList.addAll(convertToRadarStates(Maps.filterKeys(unmodifiableApiRadarMap, key -> !key.equals(pendingRadar.getRadar().uuid)).values()));
            mergedRadarList.add(pendingRadar);
        }

        Collections.sort(mergedRadarList, RADAR_STATE_COMPARATOR);

        return Collections.unmodifiableList(mergedRadarList);
    }

    private void pushRadars() {
        List<RadarState> radars = mergeRadars();
        observableRadars.onNext(radars);
        scheduleRefreshForInactiveRadars(radars);
    }

    private void scheduleRefreshForInactiveRadars(List<RadarState> radarStates) {
        // Cancels the earlier refresh first, so at most one is queued.
        removeRadarActivationRunnable();
        List<RadarState> inactiveRadarList = new ArrayList<>(Collections2.filter(radarStates, radarState -> radarState.isInState(RadarState.State.INACTIVE)));

        if (!inactiveRadarList.isEmpty()) {
            Collections.sort(inactiveRadarList, RADAR_STATE_COMPARATOR);

            RadarState nextRadarToActivate = inactiveRadarList.get(0);
            // Example: validFrom 5000 ms from now gives a 5000 ms delay; a time already past gives
            // a negative delay, which Handler runs as soon as possible.
            long delay = nextRadarToActivate.getValidFrom().getTime() - new Date().getTime();
            LogUtil.d("Found inactive radar. Scheduling refresh in " + delay + ". radar: " + nextRadarToActivate);
            // The refresh fetches from the server, and its push then schedules the next inactive
            // radar.
            radarActivationRunnable = () -> getRadarUpdateFromServer();
            radarActivationHandler.postDelayed(radarActivationRunnable, delay);
        }
    }

    public void removeRadarActivationRunnable() {
        if (radarActivationRunnable != null) {
            LogUtil.d("Removed radar activation runnables for inactive radars from the radarActivationHandler.");
            // Removing a runnable that has already run has no effect.
            radarActivationHandler.removeCallbacks(radarActivationRunnable);
        }
    }

    /**
     * Wraps each Radar in a RadarState built from the radar alone; mergeRadars sorts the result
     * afterwards.
     */
    private List<RadarState> convertToRadarStates(final Collection<Radar> radars) {
        List<RadarState> radarStates = new ArrayList<>();
        for (Radar radar : radars) {
            radarStates.add(new RadarState.Builder().radar(radar).build());
        }
        return radarStates;
    }


}
