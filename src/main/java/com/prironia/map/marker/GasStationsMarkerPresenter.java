/*
 * Hands each gas station marker update to a view on the Android main thread while started, but
 * only while the map model reports a non-null map; onStop cancels the subscription that onStart
 * created, so onStart has to come first.
 */
package com.prironia.map.marker;

import com.prironia.framework.PresenterView;
import com.prironia.map.MapModel;
import com.prironia.model.GasStation;
import com.prironia.rx.ViewActionSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GasStationsMarkerPresenter {

	private final GasStationsMarkerModel gasStationsMarkerModel;
	private final MapModel mapModel;
	private GasStationMarkerPresenterView view;
	private Subscription startStopSubscription;

	GasStationsMarkerPresenter(GasStationsMarkerModel gasStationsMarkerModel, MapModel mapModel) {
		this.gasStationsMarkerModel = gasStationsMarkerModel;
		this.mapModel = mapModel;
	}

	public void onStart(PresenterView view) {
		// The view is stored before subscribing because view::updateMarkers binds this instance
		// when the subscription is built.
		this.view = (GasStationMarkerPresenterView) view;
		startStopSubscription = subscribeToMarkerUpdates();
	}

	public void onStop() {
		startStopSubscription.unsubscribe();
	}

	private Subscription subscribeToMarkerUpdates() {
		return mapModel.observeMap()
			.switchMap(anyMap -> anyMap != null ? gasStationsMarkerModel.observeUpdate() : Observable.empty())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(ViewActionSubscriber.create(
					view::updateMarkers,
					"Failed to update the gas station markers"));
	}

	public interface GasStationMarkerPresenterView extends PresenterView {
		void updateMarkers(MarkerUpdate<GasStation> markerUpdate);
	}

}
