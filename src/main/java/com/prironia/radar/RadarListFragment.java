/*
 * Shows the radar list in a RecyclerView backed by RadarListAdapter, and reports taps on a radar
 * to the hosting activity through RadarListContainer. Fields are injected in onCreate and the
 * adapter is built in onViewCreated. onStart subscribes to the radar stream and to the adapter's
 * click stream, and onStop tears both down. Each radar list from RadarProvider is sorted and shown
 * at once, then shown again after every radar has been given a geocoded address.
 */
package com.prironia.radar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.b_2;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.model.Radar;
import com.prironia.region.GeocoderFactory;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.PaddingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RadarListFragment extends Fragment {

    @Inject
    GeocoderFactory geocoderFactory;
    @Inject
    RadarProvider radarProvider;

    private RecyclerView recyclerView;
    private RadarListAdapter radarAdapter;
    private CompositeSubscription subscriptions;
    private RadarListContainer container;

    public static RadarListFragment newInstance() {
        return new RadarListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RadarListContainer; any other context fails here with a
        // ClassCastException.
        container = (RadarListContainer) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getActivity().getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2130903142, container, false);
        recyclerView = (RecyclerView) v.findViewById(2131755400);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radarAdapter = new RadarListAdapter();
        recyclerView.setAdapter(radarAdapter);
        // Fixed size tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundColor(b_2.getColor(getContext(), R.color.car2go_background));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new composite is made on each start because onStop unsubscribes the previous one, and
        // an unsubscribed composite cannot take new work.
        subscriptions = new CompositeSubscription(createRadarSubscription(), createShowRadarSubscription());
    }

    private Subscription createShowRadarSubscription() {
        return radarAdapter.observeShowRadar()
                .subscribe(container::showRadar, LogWrapper::e);
    }

    private Subscription createRadarSubscription() {
        // switchMap drops the geocoding of an older list when a newer one arrives, so stale
        // addresses never replace a newer list. Within one list, the first setRadars shows the
        // radars without addresses. A failed lookup becomes an empty address, and toList collects
        // the rebuilt radars for a second setRadars.
        return radarProvider.getRadars()
                .map(this::sortRadarsByValidFrom)
                .switchMap(radars ->
                        Observable.just(radars)
                                .observeOn(AndroidSchedulers.a())
                                .doOnNext(radarAdapter::setRadars)
                                .observeOn(Schedulers.d())
                                .flatMapIterable(r -> r)
                                .flatMap(r -> geocoderFactory.getGeocoder()
                                        .getAddress(r.coordinates.latitude, r.coordinates.longitude)
                                        .onErrorReturn(throwable -> "")
                                        .map(address -> Radar.fromRadar(r).address(address).build()))
                                .toList()
                )
                .observeOn(AndroidSchedulers.a())
                .subscribe(radarAdapter::setRadars, LogWrapper::e);
    }

    /**
     * Lists with fewer than two radars are returned as given. Longer ones are copied, sorted with
     * a comparator on validFrom and wrapped read-only, so the caller's list is never reordered.
     */
    final List<Radar> sortRadarsByValidFrom(List<Radar> radars) {
        List<Radar> radarList = radars;
        if (radars.size() >= 2) {
            ArrayList<Radar> r = new ArrayList<>(radars);
            Collections.sort(r, (r1, r2) -> r1.validFrom.a(r2.validFrom));
            radarList = Collections.unmodifiableList(r);
        }
        return radarList;
    }

    @Override
    public void onStop() {
        // Ending both streams here means neither can call into the adapter or the container after
        // the fragment stops or detaches.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        container = null;
        super.onDetach();
    }

    public interface RadarListContainer {
        void showRadar(String uuid);
    }
}
