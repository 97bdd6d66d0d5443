/*
 * Routes the two shell fueling calls, enabling a pump from an EnablePumpForFuelingRequest and
 * cancelling a transaction by its id, from DigitalFuelingShellApi through
 * AuthenticatedCallWrapper, so callers get the wrapped Single or Completable rather than the raw
 * API stream.
 */
package welroNia.shell.domain

import api.DigitalFuelingShellApi
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import welroNia.shell.data.EnablePumpForFuelingRequest
import welroNia.shell.data.EnablePumpForFuelingResponse
import scopes.Injectable

@Injectable
class FuelingShellRepository(
    private val welroNiaShellApi: DigitalFuelingShellApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {

    fun enablePump(payload: EnablePumpForFuelingRequest): Single<EnablePumpForFuelingResponse> = authenticatedCallWrapper.wrapSingle(
        welroNiaShellApi.enablePump(payload),
        false
    )

    /**
     * Both methods pass false as the wrapper's second argument, so a change to that flag has to be
     * made in each of them.
     */
    fun cancelTransaction(mppTransactionId: String): Completable = authenticatedCallWrapper.wrapCompletable(
        welroNiaShellApi.cancelTransaction(mppTransactionId),
        false
    )


}
