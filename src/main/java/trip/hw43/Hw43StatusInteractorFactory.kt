/*
 * Builds Hw43StatusInteractor objects for Dagger from a Bluetooth SDK repository provider and a
 * scheduler provider. The static create call wraps the providers, and each get call resolves both
 * and hands them to newInstance.
 */
package trip.hw43

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import singletons.InversBluetoothSdkRepository

class Hw43StatusInteractorFactory(
  private val inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
  private val timerScheduler: Provider<Scheduler>
) : Factory<Hw43StatusInteractor> {
  /**
   * Asks each provider for a value on every call, so any sharing of the repository or scheduler
   * depends only on how those providers are bound.
   */
  override fun get() =
    newInstance(inversBluetoothSdkRepository.get(), timerScheduler.get())

  companion object {
    @JvmStatic
    fun create(
      inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
      timerScheduler: Provider<Scheduler>
    ) = Hw43StatusInteractorFactory(
        inversBluetoothSdkRepository,
        timerScheduler
      )

    fun newInstance(
      inversBluetoothSdkRepository: InversBluetoothSdkRepository,
      timerScheduler: Scheduler
    ) = Hw43StatusInteractor(
        inversBluetoothSdkRepository,
        timerScheduler
      )
  }
}
