/*
 * Retrofit endpoint posting one event batch; the Completable reports only success or error.
 */
package analytics.bat

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface EventUploadApi {

    @POST("dataproducts/appdata")
    fun uploadEvents(@Body events: BatmanDtoWrapper): Completable
}
