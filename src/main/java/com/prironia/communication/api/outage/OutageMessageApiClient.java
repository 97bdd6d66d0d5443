package com.prironia.communication.api.outage;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.OutageMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Exposes outages for the city of the current location, refreshed by a repeating timer and cached
 * for late subscribers.
 */
public class OutageMessageApiClient {

    private final Observable<List<OutageMessage>> currentCityOutagesObservable;

    /**
     * Create hot observable from outageMessageApi and currentLocationProvider.
     * Every 5 min network call is made and observable returns data.
     * It uses last location that is available to find out outages in current city.
     * By caching the data inside Observable clients can retrieve them at any time.
     */
    public OutageMessageApiClient(OutageMessageApi outageMessageApi, CurrentLocationProvider currentLocationProvider) {
        // An initial delay of 0 fetches at once, then again every 5 minutes.
        currentCityOutagesObservable = init(outageMessageApi, currentLocationProvider,
                Observable.interval(0, 5, TimeUnit.MINUTES));
    }

    /**
     * Create an observable with an additional trigger that makes an update network call.
     * @param outageUpdateTrigger everytime this triggers at least a single network call should be made
     */
    private Observable<List<OutageMessage>> init(final OutageMessageApi outageMessageApi,
                                                 CurrentLocationProvider currentLocationProvider,
                                                 Observable<Long> outageUpdateTrigger) {

        Observable<List<OutageMessage>> outagesObservable = getOutagesObservable(outageMessageApi, outageUpdateTrigger);

        // combineLatest emits nothing until both a location and a first outage list have arrived,
        // then emits again whenever either one changes.
        return Observable.combineLatest(currentLocationProvider.getCurrentLocationWithRefresh(), outagesObservable,
                (location, outageMessages) -> findPendingAlertsForLocations(location, outageMessages))
                .distinctUntilChanged()
                .replay(1)                  //to make it hot and new subscribers getting cached results
                .a();
    }

    private Observable<List<OutageMessage>> getOutagesObservable(final OutageMessageApi outageMessageApi,
                                                                  Observable<Long> outageUpdateTrigger) {
        // switchMap drops an earlier request that is still running when the next tick arrives, so
        // an old response can never replace a newer one.
        return outageUpdateTrigger.switchMap(aLong -> outageMessageApi.getMessages().onErrorResumeNext(Observable.empty()))
                .switchMap(outageMessageDtos -> Observable.just(OutageMessageApiConverter.convert(outageMessageDtos)));
    }

    public Observable<List<OutageMessage>> getCurrentCityOutages() {
        return currentCityOutagesObservable;
    }

    /**
     * Matches by exact, case-sensitive city name against location.name, and keeps the input order;
     * a null city on any message throws.
     */
    final List<OutageMessage> findPendingAlertsForLocations(final Location location, final List<OutageMessage> outageMessages) {
        final List<OutageMessage> alerts = new ArrayList<>();
        for (final OutageMessage outageMessage : outageMessages) {
            if(outageMessage.city.equals(location.name)) {
                alerts.add(outageMessage);
            }
        }
        return alerts;
    }
}
