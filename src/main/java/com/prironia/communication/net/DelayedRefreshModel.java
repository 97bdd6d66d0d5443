package com.prironia.communication.net;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * This class implements a delayedRefresh System that allows immediately refreshing sources and
 * can refresh delayed sources by only allowing the latest value to be passed on
 */
public class DelayedRefreshModel {
    /**
     * Seeded with a null item, so every subscriber gets one immediate refresh without calling
     * refreshNow.
     */
    private BehaviorSubject<Void> immediateRefreshSubject = BehaviorSubject.a((Void) null);
    private PublishSubject<Long> delayedRefreshSubject = PublishSubject.a();
    private final Scheduler scheduler = Schedulers.c();

    public void refreshNow() {
        immediateRefreshSubject.onNext(null);
    }

    public void updateDelayedRefresh(Long deeplyBuriedSourceTime) {
        delayedRefreshSubject.onNext(deeplyBuriedSourceTime);
    }

    /**
     * Null maps to an empty stream in observableRefresh, so the switch drops any pending timer and
     * schedules nothing.
     */
    public void cancelDelayedRefresh() {
        delayedRefreshSubject.onNext(null);
    }

    /**
     * Emits 0 at once on subscribe and after each refreshNow. A non-null delay emits 0 once that
     * many milliseconds pass, and any later delayed update, including null, drops the pending
     * timer.
     */
    public Observable<Long> observableRefresh() {
        return Observable.merge(
                delayedRefreshSubject.switchMap(delayTime -> delayTime == null ? Observable.empty() : Observable.timer(delayTime, TimeUnit.MILLISECONDS, scheduler)),
                immediateRefreshSubject.map(aVoid -> 0l)
        );
    }
}
