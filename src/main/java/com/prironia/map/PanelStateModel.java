/*
 * Holds the latest sliding panel state and republishes it. The BehaviorSubject replays the most
 * recent state to each new subscriber and emits nothing before the first update.
 */
package com.prironia.map;

import com.ixtatia.slidingpanel.SlidingUpPanelLayout;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class PanelStateModel {

    private final BehaviorSubject<SlidingUpPanelLayout.PanelState> panelStateSubject = BehaviorSubject.create();

    public PanelStateModel() {}

    public void updatePanelState(SlidingUpPanelLayout.PanelState panelState) {
        panelStateSubject.onNext(panelState);
    }

    public Observable<SlidingUpPanelLayout.PanelState> panelStateObservable() {
        return panelStateSubject;
    }
}
