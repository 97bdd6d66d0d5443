/*
 * Observable operator that starts a Completable side task for each item and passes the item on
 * without waiting for that task to finish. Upstream and every side subscription share one
 * CompositeDisposable, and downstream receives that same composite, so disposing downstream
 * cancels all of them. A failing side task disposes the composite and reports the error
 * downstream; side task completion is ignored.
 */
package rx.operators

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableOperator
import io.reactivex.rxjava3.core.Observer

class SideOperation<T>(
        sideOperation: (T) -> Completable
) : ObservableOperator<T, T> {

    private val sideOperation: (T) -> Completable = { sideOperation(it) }

    class SideObserver<T>(
            val downstream: Observer<in T>,
            private val operation: SideOperation<T>
    ) : Observer<T> {

        private val disposables = CompositeDisposable()

        class ErrorHandler<T>(private val downstream: Observer<in T>) : Consumer<Throwable> {

            fun forwardError(e: Throwable) {
                downstream.onError(e)
            }

            override fun accept(e: Throwable) {
                forwardError(e)
            }
        }

        override fun onComplete() {
            downstream.onComplete()
        }

        override fun onError(e: Throwable) {
            downstream.onError(e)
        }

        override fun onNext(item: T) {
            val c = operation.sideOperation(item).subscribe({}, { e ->
                disposables.dispose()
                ErrorHandler(downstream).accept(e)
            })
            disposables.add(c)
            // A side task that fails during subscribe has already disposed the composite, so its
            // item is dropped.
            if (!disposables.isDisposed) {
                downstream.onNext(item)
            }
        }

        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
            downstream.onSubscribe(disposables)
        }
    }

    override fun apply(observer: Observer<in T>): Observer<in T> {
        return SideObserver(observer, this)
    }
}
