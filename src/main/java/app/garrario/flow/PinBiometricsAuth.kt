package app.garrario.flow

import biometrics.PinBiometricsController
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import rx.extensions.andThenItem
import storage.SharedPreferenceWrapper
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioAction.FingerprintToggleSwitched

/**
 * Invoked to get FingerprintToggleSwitched actions: the stored initial toggle first, then each
 * published change.
 */
class PinBiometricsAuth(
    private val pinBiometricsStorage: PinBiometricsController,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper
) : () -> Observable<GarraRioAction> {

    companion object Factory {
        /**
         * A newer toggle cancels a pending clear. True is emitted at once, false only after the
         * clear completes. A failed clear ends the stream.
         */
        fun createToggleStream(
                fingerprintToggleObservable: Observable<Boolean>,
                clearPinCompletable: Completable): Observable<GarraRioAction> =
                fingerprintToggleObservable.switchMap { toggle ->
                    if (toggle) {
                        Observable.just(true)
                    } else {
                        clearPinCompletable.andThenItem(false)
                    }
                }.map(ToggleToFingerprintState)

        private object ToggleToFingerprintState : Function<Boolean, GarraRioAction> {
            override fun apply(t: Boolean): GarraRioAction = FingerprintToggleSwitched(t)
        }
    } // End COMPANION OBJECT

    /**
     * Emits the fingerprint toggle changes published through [publishToggle].
     */
    private val toggleRelay: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * The preference is read at subscription, not here. The default true means the first
     * subscription ever emits true.
     */
    override fun invoke(): Observable<GarraRioAction> {
        // emits nothing if the initial value was `false`
        val initialToggle = Single.fromCallable { sharedPreferenceWrapper.getBoolean("initial_biometrics_toggle_on", true) }
            .filter(ToggleUnboxer)
            /*
             * if the emitted value is `true`, then we clear the 'initial_biometrics_toggle_on' value
             * so it is not emitted again.
             */
            .doOnSuccess {
                sharedPreferenceWrapper.putBoolean("initial_biometrics_toggle_on", false)
            }

        // start the toggle stream with the initial value, if any.
        val toggleStream: Observable<Boolean> = toggleRelay.startWith(initialToggle)

        // The one disable Completable is subscribed again for each toggle switched off.
        return Factory.createToggleStream(toggleStream, pinBiometricsStorage.disable())
    }

    /**
     * Publishes a change of the fingerprint toggle;
     * switching it off clears the stored pin.
     */
    fun publishToggle(isChecked: Boolean) {
        // The relay keeps no value, so toggles published before the stream subscribes are dropped.
        toggleRelay.accept(isChecked)
    }

    private object ToggleUnboxer : Predicate<Boolean?> {
        /**
         * Passes only true, so a stored false yields no initial emission.
         */
        override fun test(t: Boolean?) = t!!
    }
}
