/*
 * Watches shell states and cancels the transaction whenever a state's stage is
 * ConfigStage.FailedStage, using that state's mppTransactionId. A successful cancel emits
 * UnreservedState. A failed cancel is logged and turned into an UnreservePumpError event instead
 * of an error signal. switchMapSingle disposes an in-flight cancel when a newer matching state
 * arrives, so only the latest one yields an event.
 */
package welroNia.shell.domain

import androidUtils.LogScope
import communication.serialization.internal.moshi
import welroNia.shell.data.EnablePumpErrorResponse
import welroNia.shell.presentation.WelroNiaShellStage
import welroNia.shell.presentation.WelroNiaShellState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import app.logging3.Logger2 as Logger
import retrofit2.HttpException
import javax.inject.Singleton

/**
 * Epic which unreserves the pump of the current transaction once the shell reaches the pump unreserving stage.
 */
@Singleton
public class UnreservePumpEpic(
  private val welroNiaShellApiClient: FuelingShellRepository,
) : (Observable<WelroNiaShellState>) -> Observable<ShellEvent> {
  override fun invoke(recursiveState: Observable<WelroNiaShellState>): Observable<ShellEvent> =
    recursiveState
      .filter(UnreserveStatePredicate)
      .switchMapSingle {
        Logger.info(LogScope.DIGITAL_FUELING, "Trying to unreserve pump...")
        // A missing id throws IllegalStateException inside the mapper. That errors the returned
        // Observable directly, without passing through ErrorMapper.
        val mppTransactionId = it.mppTransactionId ?: error("mppTransactionId should be present when unreserving a pump")

        unreservePump(mppTransactionId)
      }

  /**
   * toSingleDefault turns the completion of cancelTransaction into the UnreservedState event.
   * doOnSuccess only logs, and onErrorReturn maps any failure to an event.
   */
  private fun unreservePump(mppTransactionId: String): Single<ShellEvent> =
    welroNiaShellApiClient.cancelTransaction(mppTransactionId)
      .toSingleDefault<ShellEvent>(ShellEvent.UnreservedState)
      .doOnSuccess(UnreserveSuccessConsumer)
      .onErrorReturn(ErrorMapper::mapThrowable)

  private object UnreserveStatePredicate : Predicate<WelroNiaShellState> {
    override fun test(t: WelroNiaShellState): Boolean = t.stage is WelroNiaShellStage.ConfigStage.FailedStage
  }

  private object UnreserveSuccessConsumer : Consumer<ShellEvent> {
    override fun accept(it: ShellEvent) {
      Logger.info(LogScope.DIGITAL_FUELING, "Successfully unreserved pump")
    }
  }

  private object ErrorMapper {
    fun mapThrowable(throwable: Throwable): ShellEvent = throwable.toErrorState()

    private fun errorFromCode(errorCode: String): ShellEvent.UnreservePumpError =
      ShellEvent.UnreservePumpError(ErrorCode.fromCode(errorCode))

    // Reads the error code from the HTTP error body, falling back to ErrorCode.Unknown.
    private fun Throwable.toErrorState(): ShellEvent {
      Logger.error(LogScope.DIGITAL_FUELING, "Failed to unreserve pump", this)

      // Example: an HttpException whose body parses with errorCode present yields
      // UnreservePumpError(ErrorCode.fromCode(errorCode)). A non-HTTP throwable, a missing body, a
      // null parse or a parse exception all end as ErrorCode.Unknown.
      return when (this) {
        is HttpException -> {
          runCatching {
            // string() consumes the OkHttp error body, so it can be read only once here.
            val errorCode = response()?.errorBody()?.string()
              ?.let { moshi.value.adapter(EnablePumpErrorResponse::class.java).fromJson(it)?.errorCode }
              ?: return@runCatching null

            Logger.error(LogScope.DIGITAL_FUELING, "Pump unreservation error code: $errorCode")

            return@runCatching errorFromCode(errorCode)
          }.getOrNull()
        }
        else -> null
      } ?: ShellEvent.UnreservePumpError(ErrorCode.Unknown)
    }
  }
}
