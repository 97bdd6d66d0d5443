/*
 * Adds connection helpers to an Observable whose subclasses supply connect(). autoConnect and
 * autoConnectWith either connect right away or hand the connection to an ObservableAutoConnect
 * wrapper. refCount wraps an ObservableRefCount around publishAlt(), which re-wraps D_2 sources in
 * ObservablePublishAlt and returns other sources unchanged. Every result passes through a
 * ConnectionEvents2 assembly hook.
 */
package rx.observable;

import reactive.Observable;
import functions.Functions;
import plugins.ConnectionEvents2;
import functional.Sink;
import io.reactivex.disposables.b_2;
import io.reactivex.internal.operators.observable.D_2;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;

public abstract class ObservableBase<T> extends Observable<T> {
    private ObservableBase<T> publishAlt() {
        if (this instanceof D_2) {
            return ConnectionEvents2.onAssemblyBase(new ObservablePublishAlt<>(((D_2) this).a()));
        }
        return this;
    }

    public Observable<T> autoConnect(int count) {
        return autoConnectWith(count, Functions.emptyConsumer());
    }

    public Observable<T> autoConnectWith(int count, Sink<? super b_2> onSubscribe) {
        // Counts of zero or below connect now. For example, autoConnect(0) calls connect with the
        // empty consumer and returns this object itself, while autoConnect(2) returns a wrapper
        // and connects nothing yet.
        if (count <= 0) {
            connect(onSubscribe);
            return ConnectionEvents2.onAssemblyBase(this);
        }
        return ConnectionEvents2.onAssembly(new ObservableAutoConnect<>(this, count, onSubscribe));
    }

    public Observable<T> refCount() {
        return ConnectionEvents2.onAssembly(new ObservableRefCount<>(publishAlt()));
    }

    public abstract void connect(Sink<? super b_2> onSubscribe);
}
