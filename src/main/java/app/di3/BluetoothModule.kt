/*
 * Provides a MAC validator, a BluetoothMacValidator imported under the alias PreparationService,
 * and an RxBleClient created from the context, each built anew per request.
 */
package app.di3

import android.content.Context
import com.polidea.rxandroidble3.RxBleClient
import dagger.Provides
import trip.garrario.hw43.preparation.MacValidator
import trip.garrario.hw43.preparation.BluetoothMacValidator as PreparationService

class BluetoothModule {

    @Provides
    fun providePreparationService(): MacValidator = PreparationService()

    @Provides
    fun provideRxBleClient(context: Context): RxBleClient =
        RxBleClient.create(context)
}
