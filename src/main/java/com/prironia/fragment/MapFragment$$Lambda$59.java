/*
 * Action1 that casts each received value to LatLngBounds and passes it to animateToRental on the
 * CameraOperatorPresenter held in arg$1; a value of another type fails the cast with
 * ClassCastException, and lambdaFactory$ builds a new instance per presenter.
 */
package com.prironia.fragment;

import com.prironia.map.camera.CameraOperatorPresenter;

import net.syvodor.maps.model.LatLngBounds;

import rx.functions.Action1;

final class MapFragment$$Lambda$59 implements Action1 {
    private final CameraOperatorPresenter arg$1;

    private MapFragment$$Lambda$59(CameraOperatorPresenter cameraOperatorPresenter) {
        this.arg$1 = cameraOperatorPresenter;
    }

    public void call(Object bounds) {
        this.arg$1.animateToRental((LatLngBounds) bounds);
    }

    public static Action1 lambdaFactory$(CameraOperatorPresenter cameraOperatorPresenter) {
        return new MapFragment$$Lambda$59(cameraOperatorPresenter);
    }
}
