/*
 * Runs an array of Completables one after another. Each source is subscribed only after the
 * previous one completes. The first error goes straight to the downstream and ends the chain.
 * After the last source finishes, the downstream is told it has completed. The downstream holds
 * one SequentialSubscription, so unsubscribing cancels whichever source is running.
 */
package rx.internal.operators;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class CompletableOnSubscribeConcatArray implements
        rx.Completable.OnSubscribe {
    final Completable[] sources;
    public CompletableOnSubscribeConcatArray(Completable[] sources) {
        this.sources = sources;
    }

    @Override
    public void call(CompletableSubscriber s) {
        ConcatInnerSubscriber parent = new ConcatInnerSubscriber(s, sources);
        s.onSubscribe(parent.sequential);
        parent.next();
    }

    static final class ConcatInnerSubscriber extends AtomicInteger implements CompletableSubscriber {
        final CompletableSubscriber actual;
        final SequentialSubscription sequential;
        final Completable[] sources;

        int index;

        public ConcatInnerSubscriber(CompletableSubscriber actual, Completable[] sources) {
            this.actual = actual;
            this.sources = sources;
            this.sequential = new SequentialSubscription();
        }

        @Override
        public void onSubscribe(Subscription d) {
            // Each new source's subscription takes the slot, so the downstream's unsubscribe
            // reaches the source that is currently running.
            sequential.replace(d);
        }

        @Override
        public void onError(Throwable e) {
            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            next();
        }

        void next() {
            if (sequential.isUnsubscribed()) {
                return;
            }

            // The counter works as a trampoline. A source that completes synchronously inside
            // unsafeSubscribe calls next() again, which raises the count from 1 to 2 and returns.
            // The loop then decrements to 1 and subscribes the following source, so the stack does
            // not grow.
            if (getAndIncrement() != 0) {
                return;
            }

            Completable[] a = sources;
            do {
                if (sequential.isUnsubscribed()) {
                    return;
                }

                // Only the thread that won the counter reads and advances index. An empty array
                // completes at once, because idx 0 equals length 0.
                int idx = index;
                index = idx + 1;
                if (idx == a.length) {
                    actual.onCompleted();
                    return;
                }

                a[idx].unsafeSubscribe(this);

            } while (decrementAndGet() != 0);
        }
    }
}
