/*
 * Wraps a Glide bitmap request in an RxJava Single that emits an Optional, which is empty when the
 * load fails. Subscribing starts the request into a private target, which copies the delivered
 * bitmap and emits it. Disposal clears that target on the main thread.
 */
package imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import com.bumptech.glide.request.transition.Transition
import rx.model.Optional
import rx.model.toOptional

class BitmapLoader {
    fun loadBitmap(context: Context, url: String, diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL): Single<Optional<Bitmap>> {
        return Single.create { emitter ->
            val handler = Handler(Looper.getMainLooper())
            val target = BitmapTarget(emitter)
            Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(diskCacheStrategy)
                .into(target)

            emitter.setCancellable {
                // Glide's clear must run on the main thread, but disposal can happen on any
                // thread, so the clear is posted through the main-looper handler.
                handler.post {
                    Glide.with(context).clear(target)
                }
            }
        }
    }

    private class BitmapTarget(
        private val emitter: SingleEmitter<Optional<Bitmap>>
    ): CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val config = resource.config!!
            // A mutable copy is emitted, so the subscriber holds its own bitmap rather than the
            // one Glide manages and may reuse after clearing.
            val bitmap = resource.copy(config, true)
            emitter.onSuccess(bitmap.toOptional())
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A failed load is reported as an empty value, not as an error.
            emitter.onSuccess(Optional.empty())
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Nothing to clean up.
        }
    }
}
