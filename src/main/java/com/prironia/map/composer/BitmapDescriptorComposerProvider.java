/*
 * Exposes a stream of gas-station icon composers that emits a new composer each time the observed
 * region changes to a different value. The stream is built lazily, and the region value only
 * triggers a rebuild; it is never passed into the composer.
 */
package com.prironia.map.composer;

import android.content.Context;

import com.prironia.location.RegionModel;
import com.prironia.model.GasStation;
import com.prironia.region.MapProviderFactory;

import rx.Observable;

/**
 * Provides instance of BitmapDescriptorComposer based on selected region.
 */
public class BitmapDescriptorComposerProvider {
	private Observable<BitmapDescriptorComposer<GasStation>> observableGasStationComposer;

	BitmapDescriptorComposerProvider(Context context, MapProviderFactory mapProviderFactory, RegionModel regionModel) {
		// defer postpones subscribing to the region model until someone subscribes, so each
		// subscriber gets its own region subscription.
		observableGasStationComposer = Observable.defer(() ->
				observeGasStationComposer(context, mapProviderFactory, regionModel));
	}

	private Observable<BitmapDescriptorComposer<GasStation>> observeGasStationComposer(Context context,
			MapProviderFactory mapProviderFactory, RegionModel regionModel) {
		// distinctUntilChanged drops consecutive equal regions, so re-emitting the same region
		// does not build another composer.
		return regionModel.observableRegion()
				.distinctUntilChanged()
				.map(region ->
						new GasStationBitmapDescriptorComposer(context, mapProviderFactory.getBitmapDescriptorFactory()));
	}

	public Observable<BitmapDescriptorComposer<GasStation>> observeGasStationComposer() {
		return observableGasStationComposer;
	}
}
