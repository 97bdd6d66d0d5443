/*
 * Uploads a batch of damage photos in the background, reading the photo id, the VIN and the image
 * file paths from the worker's input data. Each path becomes a multipart JPEG part and is sent
 * with the VIN and id; every successful response is logged and tracked. The first failure is
 * logged, tracked and turned into a failed work result.
 */
package com.prironia.trip.damages.workManager

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import sysalio.velbetia.sdk.damages.PhotoUploadReportApi
import sysalio.velbetia.sdk.logbook.Logbook
import sysalio.velbetia.sdk.network.asSingle
import com.prironia.analytics.Analytics
import com.prironia.utils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class PhotoUploadWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val photoUploadReportApi: PhotoUploadReportApi,
    private val analytics: Analytics
) : RxWorker(context, workerParameters) {

    /**
     * If any of the three inputs is missing, the returned Single fails before any upload starts.
     */
    override fun createWork(): Single<Result> {
        with(
            inputData
        ) {
            val id: String? = getString(WORK_MANAGER_ID)
            val vin: String? = getString(WORK_MANAGER_VIN)
            // The let is not null-safe, so a missing image array arrives as null and is caught by
            // the check below.
            return getStringArray(WORK_MANAGER_IMAGES)?.toList().let { workManagerImages ->
                if (workManagerImages == null || id == null || vin == null) {
                    Logbook.error(LogScope.BACKGROUND, "Photo upload error: no data to upload")
                    Single.error(
                        IllegalStateException(
                            "passed data to workManager cannot be null"
                        )
                    )
                } else {
                    // Uploads run through flatMapSingle, so they may overlap; onErrorReturn
                    // replaces the first error with failure and ends the stream, and last keeps
                    // the final result. With three paths where the second fails, the work result
                    // is failure; with an empty array, last falls back to success.
                    Observable.fromIterable(workManagerImages)
                        .map { createFilePart(it) }
                        .flatMapSingle { image ->
                            photoUploadReportApi.uploadDamagePhotos(vin, id, image)
                                .asSingle("photoApi.uploadDamagePhotos")
                        }
                        .map { pictureDto ->
                            Logbook.info(LogScope.BACKGROUND, "Photo upload success: ${pictureDto.createdAt}")
                            analytics.trackAction("work_manager_photo_upload_success")
                            Result.success()
                        }
                        .onErrorReturn { e ->
                            Logbook.error(LogScope.BACKGROUND, "Photo upload error: ${e.localizedMessage}")
                            analytics.trackAction("work_manager_photo_upload_error")
                            Result.failure()
                        }
                        .last(Result.success())
                }
            }
        }
    }

    /**
     * Wraps the file at the given path as a form-data part named "file", always labelled
     * image/jpeg whatever the file's real type.
     */
    private fun createFilePart(path: String): MultipartBody.Part {
        val imageFile = File(path)
        val reqFileBody = imageFile.asRequestBody("image/jpeg".toMediaType())
        return MultipartBody.Part.createFormData(
            "file",
            imageFile.name,
            reqFileBody
        )
    }

    /**
     * Creates the worker from the platform-supplied context and parameters, leaving the API and
     * analytics to the implementation.
     */
    interface Factory {
        fun create(applicationContext: Context, workerParams: WorkerParameters): PhotoUploadWorker
    }

    /**
     * The code that fills the worker's input data must use these same key strings.
     */
    companion object {
        private const val WORK_MANAGER_ID = "workManager_ID"
        private const val WORK_MANAGER_VIN = "workManagerImages_VIN"
        private const val WORK_MANAGER_IMAGES = "workManagerImages"
    }
}
