/*
 * Wraps an endpoint interface and forwards each call to it unchanged, except confirmUpload, which
 * packs the scan reference into a request body. The constructor and the endpoint interface are
 * internal, so only code in this module can create a client. The two consent reads are also
 * visible only inside the module, while reading the configuration, confirming an upload and
 * granting a consent are public.
 */
package api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import validation.internal.netverify.data.dto.ConfirmUploadBody
import validation.internal.netverify.data.dto.GrantConsentBody
import validation.internal.netverify.data.dto.GrantedConsentsDto
import validation.internal.netverify.data.dto.NetverifyConfigurationDto
import validation.internal.netverify.data.dto.RequiredConsentsDto

/**
 * The driver's licence verification backend: the scanner's configuration, the confirmation of an
 * upload and the consents that the scan needs. Paths are named after the calls (no file gives
 * them).
 */
class NetverifyApiClient internal constructor(private val api: Api) {

    /**
     * Each method returns an Rx Single or Completable, so no request is sent until the caller
     * subscribes.
     */
    internal interface Api {
        @GET("netverify/configuration")
        fun getConfiguration(): Single<NetverifyConfigurationDto>

        @POST("netverify/uploads/{appReferenceId}")
        fun confirmUpload(@Path("appReferenceId") appReferenceId: String, @Body body: ConfirmUploadBody): Completable

        @GET("netverify/consents")
        fun getRequiredConsents(): Single<RequiredConsentsDto>

        @GET("netverify/consents/granted")
        fun getGrantedConsents(): Single<GrantedConsentsDto>

        @PUT("netverify/consents/{slug}")
        fun grantConsent(@Path("slug") slug: String, @Body body: GrantConsentBody): Completable
    }

    fun getConfiguration() = api.getConfiguration()

    /**
     * The body carries only the scan reference; the app reference travels in the path.
     */
    fun confirmUpload(appReferenceId: String, ixrerexScanReference: String) =
        api.confirmUpload(appReferenceId, ConfirmUploadBody(ixrerexScanReference))

    internal fun getRequiredConsents() = api.getRequiredConsents()

    internal fun getGrantedConsents() = api.getGrantedConsents()

    fun grantConsent(slug: String, body: GrantConsentBody) = api.grantConsent(slug, body)
}
