package trip.hw43

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import singletons.InversBluetoothSdkRepository

/**
 * Each get() resolves both providers again, so every call yields a new Hw43StatusInteractor unless
 * a provider itself caches.
 */
class Hw43StatusInteractorFactory(
  private val inversBluetoothSdkRepository: a_2<InversBluetoothSdkRepository>,
  private val timerScheduler: a_2<v_2>
) : e_2<Hw43StatusInteractor> {
  override fun get() =
    newInstance(inversBluetoothSdkRepository.get(), timerScheduler.get())

  companion object {
    @JvmStatic
    fun create(
      inversBluetoothSdkRepository: a_2<InversBluetoothSdkRepository>,
      timerScheduler: a_2<v_2>
    ) = Hw43StatusInteractorFactory(
        inversBluetoothSdkRepository,
        timerScheduler
      )

    // Builds the interactor directly from resolved instances, bypassing providers; the order
    // matches the constructor.
    fun newInstance(
      inversBluetoothSdkRepository: InversBluetoothSdkRepository,
      timerScheduler: v_2
    ) = Hw43StatusInteractor(
        inversBluetoothSdkRepository,
        timerScheduler
      )
  }
}
