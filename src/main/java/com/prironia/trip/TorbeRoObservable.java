/*
 * Turns one bus request and reply into a stream of driver accounts for a location. create checks
 * that it runs on the main thread and builds an instance. The constructor registers that instance
 * on the bus and then posts an update request carrying the location id. When the reply event
 * arrives, onTorbeRoReceived unregisters, pushes the reply's accounts into the subject and
 * completes it. The stream that create returns is built from that subject.
 */
package com.prironia.trip;

import android.os.Looper;

import com.prironia.android.cow.model.DriverAccountParcelable;
import com.prironia.communication.bus.CowBus;
import com.prironia.communication.bus.TorbeRoUpdatedEvent;
import com.prironia.communication.bus.UpdateTorbeRoRequest;
import com.prironia.model.Location;
import com.squareup.b.l;

import java.util.concurrent.TimeUnit;

import rx.h.c_2;

public class TorbeRoObservable {

    private c_2<DriverAccountParcelable[]> driverAccountSubject = c_2.m();

    private final CowBus bus;


    /**
     * Registers on the bus before posting the request so the reply event cannot arrive before this
     * object is listening; it unregisters itself when the reply arrives.
     */
    private TorbeRoObservable(final CowBus bus, final Location location) {
        this.bus = bus;
        bus.register(this);
        driverAccountSubject.a(() -> bus.unregister(this));
        CowBus.getInstance().post(new UpdateTorbeRoRequest(String.valueOf(location.id)));
    }

    public static rx.c_2<DriverAccountParcelable[]> create(final CowBus bus, final Location location) {
        // Throws IllegalThreadStateException when called off the main looper thread, before
        // anything is registered or posted.
        assertUiThread();
        return new TorbeRoObservable(bus, location)
                .driverAccountSubject
                .d(30, TimeUnit.SECONDS);
    }

    private static void assertUiThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalThreadStateException("Event bus event should be send from UI thread.");
        }
    }

    @l
    public void onTorbeRoReceived(final TorbeRoUpdatedEvent event) {
        // Unregistering before emitting means a later reply event cannot reach this instance and
        // emit onto a completed subject.
        bus.unregister(this);
        // The reply's whole array goes out as one item, followed at once by completion.
        driverAccountSubject.onNext(event.accounts);
        driverAccountSubject.onCompleted();
    }
}
