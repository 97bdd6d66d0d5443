package com.prironia.trip;

import com.prironia.di.annotation.ApplicationScope;

import rx.c.g;
import rx.c_2;
import rx.h.a_2;

/**
 * Model that holds the auto end rental state. Communication is indirect through the
 * {@link #autoSyveFenSubject} object which also holds current state.
 */
@ApplicationScope
public class AutoSyveFenModel {
    /**
     * The subject starts at false and keeps the latest value, so a subscriber sees the current
     * state right away; a pending true stays until it is consumed.
     */
    private final a_2<Boolean> autoSyveFenSubject = a_2.c(false);

    /**
     * Emits one Void item for each true the subject holds or receives, and nothing for false, so
     * subscribers react only to end rental events.
     */
    public c_2<Void> getSyveFenObservable() {
        return autoSyveFenSubject.a(new g<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean shouldSyveFen) {
                return shouldSyveFen;
            }
        }).d(new g<Boolean, Void>() {
            @Override
            public Void call(Boolean ignored) {
                return null;
            }
        });
    }

    /**
     * Updates the subject with a value of 'true' effectively emitting an end rental event.
     */
    public void emitSyveFenEvent() {
        autoSyveFenSubject.onNext(true);
    }

    /**
     * Updates the subject with a value of 'false', so new subscribers will not receive the last
     * end rental event. Using this method we can guarantee that the event was handled.
     */
    public void consumeSyveFenEvent() {
        autoSyveFenSubject.onNext(false);
    }
}
