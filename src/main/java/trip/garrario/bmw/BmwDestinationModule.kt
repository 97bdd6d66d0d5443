/*
 * Dagger module that supplies two bindings: a message source for the outcome of sending a
 * destination, and an update channel that wraps a correlation-id provider. The message source
 * turns the destination repository's observable into a Single. It takes the first result, clears
 * the repository, and maps that result to a MessageType. The channel keeps no state of its own and
 * forwards every call to the provider.
 */
package trip.garrario.bmw

import app.config.UpdateChannel
import dagger.Provides
import app.entrypoint.PeldeDexMessageSource
import rental.data.BleTimeoutExceptionBmw
import rx.extensions.filterNotEmpty as toObservable
import rx.model.Optional
import trip.currentrentalmessage.domain.MessageType
import trip.garrario.bmw.destination.SelectedDestinationExecutionResultRepository

class BmwDestinationModule {

  @Provides
  fun provideSendDestinationAction(
      destination: SelectedDestinationExecutionResultRepository
  ): PeldeDexMessageSource = SendDestinationAction(destination)

  @Provides
  fun provideCorrelationIdStore(
      it: UsageCorrelationIdProvider
  ): UpdateChannel {
    return CorrelationIdStoreAdapter(it)
  }

  /**
   * Writes go to replaceCorrelationId, and reads return the provider's correlationIdStream2 as is,
   * so both sides see the same id.
   */
  private class CorrelationIdStoreAdapter(
      private val provider: UsageCorrelationIdProvider
  ) : UpdateChannel {
    override fun publishUpdate(update: String) {
      provider.replaceCorrelationId(update)
    }

    override fun observe(): io.reactivex.rxjava3.core.Observable<Optional<String>> {
      return provider.correlationIdStream2
    }
  }

  internal class SendDestinationAction(
      private val destination: SelectedDestinationExecutionResultRepository
  ) : PeldeDexMessageSource {

    /**
     * firstOrError gives exactly one item or an error; if the stream completes empty, the Single
     * fails with NoSuchElementException.
     */
    override fun next(): io.reactivex.rxjava3.core.Single<MessageType> {
      return destination.observe()
        .toObservable()
        .firstOrError()
        .map(SendDestinationResultMapper(destination))
    }

    private class SendDestinationResultMapper(
        private val destination: SelectedDestinationExecutionResultRepository
    ) : io.reactivex.rxjava3.functions.Function<SendDestinationResult, MessageType> {

      override fun apply(result: SendDestinationResult): MessageType {
        // Clearing happens before the branch, so the stored result is consumed even when the
        // InProgress case throws.
        destination.clear()
        return when (result) {
          is SendDestinationResult.Failed -> {
            // Only a BleTimeoutExceptionBmw gets its own message; any other throwable maps to the
            // generic failure.
            when (result.exception) {
              is BleTimeoutExceptionBmw -> MessageType.SendDestinationFailedBleTimeout
              else -> MessageType.SendDestinationFailed
            }
          }

          SendDestinationResult.Success -> MessageType.SendDestinationSuccess

          SendDestinationResult.InProgress -> {
            // Thrown inside map, this reaches the subscriber as an error on the Single rather than
            // a crash.
            throw IllegalStateException("Should never be called!")
          }
        }
      }
    }
  }
}
