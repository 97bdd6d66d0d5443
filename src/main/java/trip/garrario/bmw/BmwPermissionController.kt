/*
 * Revokes and applies SDK permission tokens on an executor that the caller passes in, running each
 * on the scheduler from the injected scheduling provider. Revocation releases the executor,
 * reports success or failure through a log line and a toast, and turns any exception into
 * RevokePermissionExceptionBmw. Token processing logs, applies the token and shows a toast, logs
 * each failed attempt, and resubscribes once on failure. resetPermission completes without doing
 * any work.
 */
package trip.garrario.bmw

import android.content.Context
import androidUtils.LogScope
import commonutils.ToastWrapper
import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import errors.ErrorMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import app.logging3.Logger2 as Logger
import rental.data.RevokePermissionExceptionBmw
import rx.CompletableFromCallable
import permission2.BmwSdkPermissionSchedulingProvider

@javax.inject.Singleton
class BmwPermissionController(
    private val context: Context,
    private val permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
) {

    /**
     * Nothing runs until subscription, and then release runs on the permission scheduler; the
     * RevokePermissionExceptionBmw thrown by revokePermissionNow becomes this Completable's error.
     */
    fun revokePermission(bmwSdk: GarraRioBmwExecutor): Completable {
        return Completable.fromAction { revokePermissionNow(bmwSdk) }
            .subscribeOn(permissionSchedulingProvider.scheduler)
    }

    /**
     * Runs synchronously on the calling thread, so any caller that uses it directly also blocks
     * for the duration of release.
     */
    fun revokePermissionNow(bmwSdk: GarraRioBmwExecutor) {
        try {
            Logger.debug(LogScope.BMW_SDK_PERMISSION, "Revoking permission...")
            bmwSdk.release()
            ToastWrapper.show(context, "Permission revoked successfully", ToastWrapper.Scope.PERMISSION_TOKEN)
            Logger.debug(LogScope.BMW_SDK_PERMISSION, "Permission revoked successfully")
        } catch (e: Exception) {
            // Only VelbeTiaException carries an errorCode; other exceptions get the generic text
            // so the log and toast still read the same way.
            val message = if (e is VelbeTiaException) {
                "Error occurred while revoking permission, errorCode: ${e.errorCode}"
            } else {
                "Error occurred while revoking permission"
            }

            Logger.error(
                LogScope.BMW_SDK_PERMISSION, message, e
            )
            ToastWrapper.show(
                context, "Failed to revoke permission: $message", ToastWrapper.Scope.PERMISSION_TOKEN
            )
            // For a VelbeTiaException the thrown message comes from ErrorMapper; any other
            // exception gives the fixed prefix followed by its string form, for example
            // "REVOKE_PERMISSION_TOKEN_FAILED java.lang.IllegalStateException: ...".
            throw RevokePermissionExceptionBmw(if (e is VelbeTiaException) ErrorMapper.fromErrorCode(e) else "REVOKE_PERMISSION_TOKEN_FAILED $e")
        }
    }

    fun processPermissionToken(bmwSdk: GarraRioBmwExecutor, permissionToken: String): Completable {
        return CompletableFromCallable.fromCallable {
            Logger.debug(LogScope.BMW_SDK_PERMISSION, "Processing permission token...")
            bmwSdk.applyPermissionToken(permissionToken)
            Logger.debug(LogScope.BMW_SDK_PERMISSION, "Permission token processed successfully.")
            ToastWrapper.show(context, "Permission token processed", ToastWrapper.Scope.PERMISSION_TOKEN)
        }.subscribeOn(permissionSchedulingProvider.scheduler)
            .doOnError(Consumer {
                val errorMessage = if (it is VelbeTiaException) "Error occurred while processing permission token, errorCode: ${it.errorCode}"
                else "Error occurred while processing permission token"
                Logger.error(
                    LogScope.BMW_SDK_PERMISSION, errorMessage, it
                )
            })
            .retry(1)
    }

    fun resetPermission(): Completable {
        // defer hands back an already completed Completable, so subscribeOn only moves that empty
        // subscription onto the permission scheduler.
        return Completable.defer {
            return@defer Completable.complete()
        }.subscribeOn(permissionSchedulingProvider.scheduler)
    }
}
