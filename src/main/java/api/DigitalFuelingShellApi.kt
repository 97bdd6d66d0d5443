package api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import welroNia.shell.data.EnablePumpForFuelingRequest
import welroNia.shell.data.EnablePumpForFuelingResponse

/**
 * The Shell fueling backend: reserves a pump, which opens a transaction, and cancels that
 * transaction again.
 */
interface DigitalFuelingShellApi {
    @POST("transactions")
    fun enablePump(@Body payload: EnablePumpForFuelingRequest): Single<EnablePumpForFuelingResponse>

    @DELETE("transactions/{mppTransactionId}")
    fun cancelTransaction(@Path("mppTransactionId") mppTransactionId: String): Completable
}
