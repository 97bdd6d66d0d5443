package com.prironia.provider.vehicle.loading;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Provides loading states by merging internal loadingStateSubject and another observable
 */
public class LoadingStateProvider<T> {

    private BehaviorSubject<LoadingState> loadingStateSubject;
    private final Observable<LoadingState> doneObservable;

    /**
     * Merges internally created loading state observable with given observable;
     * every value or error of the given observable counts as DONE
     */
    public LoadingStateProvider(Observable<T> loadingStatesObservable) {
        // The subject starts at INITIAL, so subscribers get a value before the given observable
        // emits or setLoading is called.
        loadingStateSubject = BehaviorSubject.a(LoadingState.INITIAL);

        // distinctUntilChanged drops repeats, e.g. DONE from the given observable right after
        // setDone.
        doneObservable = Observable
                .merge(
                        loadingStateSubject,
                        loadingStatesObservable
                                .map(item -> LoadingState.DONE)
                                .onErrorReturn(error -> LoadingState.DONE)
                )
                .distinctUntilChanged();
    }

    public Observable<LoadingState> loadingState() {
        return doneObservable;
    }

    /**
     * Once the given observable has errored, its branch emits nothing more; only these setters
     * change the state after that.
     */
    public void setLoading() {
        loadingStateSubject.onNext(LoadingState.LOADING);
    }

    public void setDone() {
        loadingStateSubject.onNext(LoadingState.DONE);
    }
}
