package com.prironia.communication.api.outage;

import android.content.Context;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.OutageMessage;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * This class takes care of fetching the OutageMessages regularly.
 */
public class OutageMessageProvider {

    /**
     * Both constructors route here, so the production and test paths share the same request and
     * filter pipeline.
     */
    private final OutageMessageApi outageMessageApi;
    /**
     * Each emission triggers one outage request; its value is ignored, only its timing matters.
     */
    private final Observable<Long> intervalObservable;
    private final Context context;

    /**
     * Observable to return the list of outage messages for the current city, that
     * it also regularly updates based on the configuration in {@link #intervalObservable}.
     * All observer will immediately receive the last emitted outage message list.
     */
    private final Observable<List<OutageMessage>> currentCityOutagesObservable;

    /**
     * Production entry point with a fixed interval: the first request goes out at subscription,
     * then one every 5 minutes.
     */
    public OutageMessageProvider(Context context, OutageMessageApi outageMessageApi,
                                 CurrentLocationProvider currentLocationProvider) {
        this(context, outageMessageApi, currentLocationProvider,
        //request immediately, then refresh every 5 min
        Observable.interval(0, 5, TimeUnit.MINUTES));
    }

    /**
     * Test constructor, that allows setting the interval.
     */
    /*test*/ OutageMessageProvider(Context context, OutageMessageApi outageMessageApi,
                                   CurrentLocationProvider currentLocationProvider, Observable<Long> intervalObservable) {
        // The fields must be assigned before the pipeline is built below, because
        // getOutagesObservable reads intervalObservable and fetchOutages reads outageMessageApi
        // and context.
        this.context = context;
        this.outageMessageApi = outageMessageApi;
        this.intervalObservable = intervalObservable;

        // a new location or a new outages map result in filtering the outages again
        currentCityOutagesObservable =
                Observable.combineLatest(
                currentLocationProvider.getCurrentLocationWithRefresh(),
                getOutagesObservable(),
                OutageMessageProvider::findPendingAlertsForLocations
        )
        //only emit the list if it differs to last emission
        .distinctUntilChanged()
        .replay(1)
        .a();
    }

    /**
     * Requests the list of outage messages from the server and converts them.
     */
    private Observable<List<OutageMessage>> getOutagesObservable() {
        // switchMap drops a still-running request when the next tick arrives, so a slow response
        // can never overwrite a newer one.
        return intervalObservable
            //use intervalObservable to drive requesting the alerts
            .switchMap(this::fetchOutages)
            .map(OutageMessageApiConverter::convert);
    }

    /**
     * Requests the outages, using the retry transformer on error.
     *
     * @param interval the interval emission number. Unused.
     * @return the requested outages
     */
    /*test*/ Observable fetchOutages(final Long interval) {
        // Errors are handled by the retry transformer, so a failed request is meant to be retried
        // rather than end the interval-driven stream.
        return outageMessageApi.getMessages()
                .compose(RetryTransformer.create(context, OutageMessageProvider.class.getSimpleName()));
    }

    /**
     * Returns for all subscribers the current list of {@link OutageMessage} objects,
     * matching with the current matching city of the last emitted {@link Location}.
     * The outages are requested from the api right away and then every 5 mins.
     *
     * @return An {@link Observable} for the temporal outages
     */
    public Observable<List<OutageMessage>> getCurrentCityOutages() {
        // The same shared instance is returned on every call, so all callers share one request
        // loop and one cached list.
        return currentCityOutagesObservable;
    }

    /**
     * Returns a filtered list that only contains the messages for the city of the given location.
     */
    static List<OutageMessage> findPendingAlertsForLocations(Location currentLocation, List<OutageMessage> outageMessageList) {
        // Sized to the full input as an upper bound, since at most every message can match.
        List<OutageMessage> finalList = new ArrayList<>(outageMessageList.size());

        for (OutageMessage outageMessage : outageMessageList) {
            // Exact, case-sensitive name comparison. A message whose city is null throws here, and
            // a location name of null matches nothing. If nothing matches, the result is an empty
            // list, not null.
            if (outageMessage.city.equals(currentLocation.name)) {
                finalList.add(outageMessage);
            }
        }

        return finalList;
    }
}
