/*
 * Drives the radar feature of a map screen by turning panel, marker and map events into reactive
 * streams. Those streams create, edit, delete and update radars on a server, keep a single current
 * local radar, and move the map so a radar's circle fits. The lifecycle order matters: the
 * constructor stores collaborators, onViewCreated supplies the panel manager and panel events,
 * onStart subscribes every stream into one composite subscription, and onStop unsubscribes it.
 * Three subjects connect imperative entry points to those streams: createRadar, finished edits,
 * and a pending radar found by getPendingMarker. The map adapter is held separately, set by
 * onMapInitialized and cleared by onDetach.
 */
package com.prironia.radar;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prironia.R;
import com.prironia.adapter.RadarMapAdapter;
import com.prironia.fragment.MapFragment;
import com.prironia.map.Car2goPanel;
import com.prironia.map.CompositeLayer;
import com.prironia.map.MarkerAndTypeHolder;
import com.prironia.map.MarkerType;
import com.prironia.map.PanelManager;
import com.prironia.map.PanelStateModel;
import com.prironia.model.Radar;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.StringUtil;
import com.prironia.utils.ToastWrapper;
import com.prironia.view.Car2goTutorialController;
import com.ixtatia.miniguava.Collections3;
import com.ixtatia.slidingpanel.SlidingUpPanelLayout;
import com.ixtatia.tutorialoverlay.TutorialController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.util.SphericalUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class RadarPresenter {

    /**
     * These subjects bridge imperative calls into the streams; as PublishSubjects they keep no
     * value, so anything pushed while onStart's subscriptions are inactive is lost.
     */
    private final PublishSubject<LatLng> latLngSubject = PublishSubject.a();
    /**
     * Fed only by finished edits of radars that are not local, and debounced before reaching the
     * server.
     */
    private final PublishSubject<Radar> radarStateUpdatesSubject = PublishSubject.a();
    /**
     * Fed by getPendingMarker with the radar found for the pending uuid, so that radar is shown in
     * the panel like a selected one.
     */
    private final PublishSubject<Radar> pendingRadarSubject = PublishSubject.a();

    private final RadarProvider radarProvider;
    private final RadarPanelAddressPresenter radarPanelAddressPresenter;
    private final LocalRadarManager localRadarManager;
    private final ServerRadarManager serverRadarManager;
    private final PendingRadarModel pendingRadarModel;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private final PanelStateModel panelStateModel;
    private final TutorialController tutorialController;
    private final CompositeLayer compositeLayer;
    private final MapFragment fragment;

    /**
     * Set in onViewCreated; onStart and the streams that read these fields need that call to have
     * happened first, or they hit a null reference.
     */
    private PanelManager panelManager;
    private RadarPanelEvents radarPanelEvents;
    /**
     * Set by onMapInitialized and cleared by onDetach; subscribeToRadars binds setData on this
     * reference at subscription time, so it must be non-null then.
     */
    private RadarMapAdapter radarMapAdapter;

    /**
     * Recreated on each onStart and released as a whole in onStop, so the streams live only
     * between those calls; onStop needs a prior onStart.
     */
    private CompositeSubscription startStopSubscriptions;

    public RadarPresenter(RadarProvider radarProvider,
                          RadarPanelAddressPresenter radarPanelAddressPresenter,
                          LocalRadarManager localRadarManager,
                          ServerRadarManager serverRadarManager,
                          PendingRadarModel pendingRadarModel,
                          PanelStateModel panelStateModel,
                          SharedPreferenceWrapper sharedPreferenceWrapper,
                          Car2goTutorialController tutorialController,
                          Fragment fragment,
                          CompositeLayer compositeLayer) {

        this.radarProvider = radarProvider;
        this.radarPanelAddressPresenter = radarPanelAddressPresenter;
        this.localRadarManager = localRadarManager;
        this.serverRadarManager = serverRadarManager;
        this.pendingRadarModel = pendingRadarModel;
        this.panelStateModel = panelStateModel;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.tutorialController = tutorialController;
        this.compositeLayer = compositeLayer;
        // The caller must pass a MapFragment; any other Fragment fails this cast with a
        // ClassCastException during construction.
        this.fragment = (MapFragment) fragment;
    }

    public void onViewCreated(View view, PanelManager panelManager) {
        Car2goPanel slidingUpPanel = (Car2goPanel) view.findViewById(R.id.map_panel);
        this.panelManager = panelManager;
        this.radarPanelEvents = new RadarPanelEvents(panelManager.getRadarDetailView());
        this.radarPanelAddressPresenter.onViewCreated(panelManager.getRadarDetailView());
    }

    public void onStart() {
        // Several streams read radarPanelEvents or panelManager while being built, so
        // onViewCreated must run before onStart.
        this.startStopSubscriptions = new CompositeSubscription(
                subscribeToLocalRadarDeselection(),
                subscribeToRadarCreationButton(),
                subscribeToLocalRadarChanges(),
                subscribeToRadarDeletion(),
                subscribeToRadarUpdates(),
                subscribeToDateTimeSelection());

        this.radarPanelAddressPresenter.onStart();
    }

    public void onStop() {

        this.radarPanelAddressPresenter.onStop();
        this.startStopSubscriptions.unsubscribe();
    }

    public void onDetach() {

        radarMapAdapter = null;
    }

    public void onMapInitialized(RadarMapAdapter radarMapAdapter) {

        this.radarMapAdapter = radarMapAdapter;
    }

    public void createRadar(LatLng coordinates) {

        // Reaches subscribeToLocalRadarCreation only while started; there the point becomes a new
        // local radar that uses the last saved radius.
        latLngSubject.onNext(coordinates);
    }

    private Subscription subscribeToLocalRadarDeselection() {

        // A hidden panel is mapped to an empty NONE holder, so hiding the panel counts as
        // deselection just like selecting a different marker.
        Observable<MarkerAndTypeHolder> allHolders =
                Observable.merge(
                        compositeLayer.getSelectedMarkerObservable(),
                        panelStateModel.panelStateObservable()
                                .filter(state -> state.equals(SlidingUpPanelLayout.PanelState.HIDDEN))
                                .map((hidden) -> new MarkerAndTypeHolder(null, MarkerType.NONE)));

        return allHolders
                .subscribe(ViewActionSubscriber.create((holder) -> handleLocalRadarDeselection(holder),
                        "Failed to deselect a local radar"));
    }

    final void handleLocalRadarDeselection(MarkerAndTypeHolder holder) {
        // Keeps the current local radar only when the selection is a radar marker whose radar has
        // no uuid; the || short-circuit stops the null marker of a NONE holder from ever reaching
        // isLocalRadar.
        if (!holder.getMarkerType().equals(MarkerType.RADAR) || !isLocalRadar(holder)) {
            localRadarManager.setCurrentLocalRadar(null);
        }
    }

    private boolean isLocalRadar(MarkerAndTypeHolder holder) {
        Radar holderRadar = compositeLayer.getRadarForMarker(holder.getMarker());
        // A radar without a server uuid, null or empty, is treated as local.
        return StringUtil.isNullOrEmpty(holderRadar.uuid);
    }

    // combine the local position with the create button to get a radar object
    private Subscription subscribeToRadarCreationButton() {

        // A tap within 1 s of the last accepted tap is dropped; switchMap with take(1) snapshots
        // the current local radar at tap time instead of following later edits. onErrorReturn
        // keeps the outer stream alive after a failed create.
        return radarPanelEvents.radarCreated()
                .throttleFirst(1, TimeUnit.SECONDS)
                .switchMap((cau) -> localRadarManager.getRadar().take(1))
                .doOnNext(radar -> handleRadarSaveButtonClicked(radar))
                // create errors are reported and turned into null, which is filtered out below
                .flatMap(radar -> serverRadarManager.createRadar(radar).observeOn(AndroidSchedulers.a())
                        .doOnError(e -> handleMaxRadarsCreated((RadarException) e))
                        .onErrorReturn(e -> null))
                .filter(radar -> radar != null)
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create((radar) -> handleRadarCreated(radar),
                        "Failed to create a radar"));
    }

    // panel state update -> get active radar -> draw updated radar and update panel with new data
    private Subscription subscribeToLocalRadarChanges() {

        // combineLatest emits nothing until both a panel state and a radar have arrived, then
        // re-emits on either one. For example, dragging the panel from EXPANDED to COLLAPSED
        // re-fits the map around the last radar. The side effects in the merged radar streams run
        // even when the panel state later drops the radar.
        return Observable.combineLatest(
                radarPanelExpandedOrCollapsed(),
                Observable.merge(
                        subscribeToLocalRadarCreation(),
                        subscribeToRadarEdit()),
                ((state, radar) -> ignoreRadarStateEventsUntilPanelIsShown(state, radar)))
                .filter(radar -> radar != null)
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create((radar) -> ensureRadarCircleVisibleOnMap(radar),
                        "Failed to locally create a radar"));
    }

    private Observable<SlidingUpPanelLayout.PanelState> radarPanelExpandedOrCollapsed() {

        // Maps every state to null unless the panel manager is in radar mode and the state is
        // EXPANDED or COLLAPSED; null is what makes ignoreRadarStateEventsUntilPanelIsShown drop
        // the paired radar.
        return panelStateModel.panelStateObservable().map(state ->
                (!panelManager.isRadarMode()
                        || (!state.equals(SlidingUpPanelLayout.PanelState.EXPANDED)
                        && !state.equals(SlidingUpPanelLayout.PanelState.COLLAPSED))) ? null : state);
    }

    // will not create a radar on the server and will handle only the map and panels update
    private Observable<Radar> subscribeToLocalRadarCreation() {

        // Merges three sources: a pending radar, a radar picked on the map layer, and a tapped
        // point turned into a radar. The tapped point's radius comes from LAST_RADAR_RADIUS, or
        // 400 when none was saved. Only the tapped-point radar becomes the current local radar
        // here.
        return Observable.merge(
                pendingRadarSubject,
                compositeLayer.getSelectedRadars(),
                latLngSubject
                        .map(latLng -> Radar.createRadar(latLng, sharedPreferenceWrapper.getInt("LAST_RADAR_RADIUS", 400)))
                        .doOnNext(localRadarManager::setCurrentLocalRadar))
                .doOnNext((radar) -> {
                    // For each radar, any shown route is cleared, then the panel is filled, the
                    // address lookup starts, and the panel events get the radar to edit.
                    fragment.removeRoute();
                    panelManager.showRadar(radar);
                    radarPanelAddressPresenter.showRadarAndLoadAddress(radar);
                    radarPanelEvents.updateRadar(radar);
                });
    }

    private Observable<Radar> subscribeToRadarEdit() {

        // Each edit yields a copy of the radar. A radius drag in progress is marked editing, while
        // a released radius or a new validFrom is marked finished. distinct drops any in-progress
        // value already seen during this subscription, not only consecutive repeats.
        return Observable.merge(
                radarPanelEvents.radarRadiusChanged()
                        .map((orig) -> Radar.fromRadar(orig)
                                .editing(false)
                                .build()),

                radarPanelEvents.radarRadiusOnChange()
                        .distinct()
                        .map((orig) -> Radar.fromRadar(orig)
                                .editing(true)
                                .build()),

                radarPanelEvents.radarValidFromChanged()
                        .map((orig) -> Radar.fromRadar(orig)
                                .editing(false)
                                .build()))
                .doOnNext((radar) -> {
                    // Every edit becomes the current local radar and redraws the panel, but only
                    // finished edits of server radars go on to the update stream.
                    localRadarManager.setCurrentLocalRadar(radar);
                    panelManager.showRadar(radar);
                    updateServerIfEditFinished(radar);
                });
    }

    // drops radar events while the radar panel is neither expanded nor collapsed
    final Radar ignoreRadarStateEventsUntilPanelIsShown(SlidingUpPanelLayout.PanelState state, Radar radar) {

        return (state == null) ? null : radar;
    }

    final void ensureRadarCircleVisibleOnMap(Radar radar) {

        // Bounds are built from the four points at radar.radius along headings 0, 90, 180 and 270
        // from the centre. For example, radius 400 gives a box 800 across that encloses the
        // circle, and the fragment then keeps that box in view.
        LatLng radarLocation = radar.coordinates;
        double radarRadius = radar.radius;

        // calculate the 4 extreme points for the radius based on his lat, lng and compass direction
        LatLngBounds boundsAroundRadar =
                LatLngBounds.builder()
                        .include(SphericalUtil.computeOffset(radarLocation, radarRadius, 0))
                        .include(SphericalUtil.computeOffset(radarLocation, radarRadius, 90))
                        .include(SphericalUtil.computeOffset(radarLocation, radarRadius, 180))
                        .include(SphericalUtil.computeOffset(radarLocation, radarRadius, 270))
                        .build();

        fragment.ensureRadarCircleVisibleOnMap(boundsAroundRadar);
    }

    private Subscription subscribeToRadarDeletion() {

        // Repeated delete taps within 1 s are dropped; only a true result from the server manager
        // reaches the subscriber, which then hides the panel.
        return radarPanelEvents.radarDeleted()
                .throttleFirst(1, TimeUnit.SECONDS)
                .flatMap(serverRadarManager::deleteRadar)
                .filter((b) -> b) // just continue if is true
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create((radar) -> {
                    if (radar) {
                        LogWrapper.i("Successfully deleted radar");
                        panelManager.hide();
                    } else {
                        LogWrapper.w("Failed to deleted radar");
                    }
                }, "Failed to delete radar"));
    }

    private Subscription subscribeToRadarUpdates() {

        // Only the last finished edit is sent, after 600 ms without another. Edits at 0, 200 and
        // 500 ms lead to one request, carrying the 500 ms radar, at about 1100 ms. There is no
        // observeOn here, so the result is handled on whatever thread updateRadar emits on.
        return radarStateUpdatesSubject
                // reset debounce when new item triggered, after 600ms of no new changes -> trigger update request
                .debounce(600, TimeUnit.MILLISECONDS)
                .flatMap(serverRadarManager::updateRadar)
                .subscribe(ViewActionSubscriber.create((radar) -> {
                    // A null result is logged and skipped; only a returned radar updates analytics
                    // and the saved radius.
                    if (radar == null) {
                        LogWrapper.w("Failed to update radar");
                    } else {
                        handleRadarUpdated(radar);
                        LogWrapper.i("Successfully updated radar");
                    }
                }, "Failed to update radar"));
    }

    private Subscription subscribeToDateTimeSelection() {

        // A new date-time picker is built for each accepted tap, with the panel events passed in.
        return radarPanelEvents.dateTimeSelected()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ViewActionSubscriber.create(radarDateTimePickerEvent ->
                                new RadarDateTimePicker(fragment.getContext(), radarPanelEvents).showDateTimeDialogs(),
                        "Failed to select a new validFrom"));
    }

    private void updateServerIfEditFinished(Radar radar) {
        // Local radars are not sent as updates; they reach the server through the save button
        // stream.
        if (!radar.local && !radar.editing) {
            radarStateUpdatesSubject.onNext(radar);
        }
    }

    public Subscription subscribeToRadars() {

        // This subscription is not part of startStopSubscriptions, so the caller owns it and must
        // unsubscribe it. Each emitted list replaces the adapter's data.
        return radarProvider.getRadars().observeOn(AndroidSchedulers.a())
                .subscribe(radarMapAdapter::setData,
                        (throwable) -> LogWrapper.e(throwable));
    }

    /**
     * Generates a marker for the pending radar uuid that should be shown right away.
     * The found radar is also pushed into the pendingRadarSubject.
     */
    public Observable<Marker> getPendingMarker() {

        // With no pending uuid the stream completes at once without a marker. Otherwise the found
        // radar is pushed into pendingRadarSubject, and the radar layer's updates are watched,
        // starting with an immediate check, until a marker exists for it. A radar not yet drawn is
        // retried on each layer update; once its marker is found, the pending uuid is cleared and
        // take(1) completes.
        if (pendingRadarModel.getPendingRadarUuid() == null) {
            return Observable.empty();
        } else return radarProvider.getRadars()
                .map(radars -> tryFindRadar(radars, pendingRadarModel.getPendingRadarUuid()))
                .filter(radar -> radar != null)
                .doOnNext(radar -> removeLocalRadarIfAnotherRadarGotSelectedFromList(radar))
                .doOnNext(pendingRadarSubject::onNext)
                .switchMap(radar -> compositeLayer.getRadarLayer().observableUpdate().startWith(true)
                        .map(ignored -> compositeLayer.getMarkerForRadar(radar)))
                .filter(marker -> marker != null)
                .doOnNext(ignored -> pendingRadarModel.setPendingRadarUuid(null))
                .take(1);
    }

    /**
     * Tries to find a radar in a list by the given uuid.
     * <p/>
     * Returns null if the list is empty.
     * Returns the first local radar (having a null or empty uuid) if the uuid is empty.
     * Returns the first radar that matches the given uuid.
     *
     * @param radars     List of radars.
     * @param radarUuid  uuid to find for.
     * @return the first radar that matches the criteria.
     */
    private Radar tryFindRadar(List<Radar> radars, String radarUuid) {
        return radars.isEmpty() ? null :
                "".equals(radarUuid) ? Collections3.tryFind(radars, radar -> StringUtil.isNullOrEmpty(radar.uuid)) :
                        Collections3.tryFind(radars, radar -> radarUuid.equals(radar.uuid));
    }

    final void handleRadarCreated(Radar radar) {

        // A scheduled radar gets a long toast of the validFrom label and the formatted start date.
        if (radar.isScheduled()) {
            String startTimeMessage = String.format("%s: %s",
                    fragment.getActivity().getString(R.string.validFrom),
                    DateFormatter.formatRadarDate(fragment.getActivity(), radar.validFrom));

            ToastWrapper.liveToastLong(fragment.getContext(), startTimeMessage);
        }

        // The panel is hidden after each successful create.
        panelManager.hide();

        AnalyticsUtil.trackRadarCreated(sharedPreferenceWrapper.getString("UUID", ""), radar);
        // The radius is cast to int and becomes the default for the next tapped radar; for
        // example, 412.7 is stored as 412.
        sharedPreferenceWrapper.setInt("LAST_RADAR_RADIUS", (int) radar.radius);
        tutorialController.markAsShown("RADAR_USED");
    }

    private void handleRadarUpdated(Radar radar) {

        // Same radius bookkeeping as after a create, so resizing a server radar also sets the next
        // default.
        AnalyticsUtil.trackRadarUpdated(sharedPreferenceWrapper.getString("UUID", ""), radar);
        sharedPreferenceWrapper.setInt("LAST_RADAR_RADIUS", (int) radar.radius);
    }

    final void handleRadarSaveButtonClicked(Radar radar) {
        AnalyticsUtil.trackRadarSaveButtonClicked(sharedPreferenceWrapper.getString("UUID", ""), radar);
    }

    private void handleMaxRadarsCreated(RadarException throwable) {
        // Other failure reasons show nothing; the create stream turns every error into a null that
        // is filtered out.
        if (throwable.getReason().equals(RadarException.Reason.MAX_RADARS_CREATED)) {
            ToastWrapper.liveToastLong(fragment.getContext(), R.string.radar_max_radars_created);
        }
    }

    // another radar got selected -> remove the current local radar
    final void removeLocalRadarIfAnotherRadarGotSelectedFromList(Radar radar) {
        // Uses Radar.equals, so a pending radar equal to the current local radar leaves it in
        // place.
        if (localRadarManager.getCurrentLocalRadar() != null
                && !localRadarManager.getCurrentLocalRadar().equals(radar)) {
            localRadarManager.setCurrentLocalRadar(null);
        }
    }
}
