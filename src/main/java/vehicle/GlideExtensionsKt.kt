/*
 * ImageView helpers that load remote images with Glide, putting a screen-density bucket name into
 * a "{density}" token in the URL, and that show vehicle placeholder drawables.
 */
package vehicle

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import core.utils.R

// Maps the screen density to the bucket name used in image URLs.
private fun densityBucket(context: Context): String {
    // Matches exact dpi constants, not ranges: 360, 400, 420 and 480 all give xxhdpi, 560 and 640
    // give xxxhdpi, and any unlisted value, such as 213 or 280, falls back to xhdpi.
    return when (context.resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW -> "ldpi"
        DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
        DisplayMetrics.DENSITY_HIGH -> "hdpi"
        DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
        DisplayMetrics.DENSITY_XXHIGH,
        DisplayMetrics.DENSITY_420,
        DisplayMetrics.DENSITY_360,
        DisplayMetrics.DENSITY_400 -> "xxhdpi"
        DisplayMetrics.DENSITY_560,
        DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
        else -> "xhdpi"
    }
}

fun ImageView.setPlaceholder() {
    this.setImageResource(R.drawable.vehicle_placeholder)
}

// Hides the view when there is no URL; otherwise loads it with "{density}" replaced by the device's bucket.
fun ImageView.loadImage(imageUrl: String?, context: Context, placeholder: Int = R.drawable.image_placeholder): Unit = with(this) {
    if (imageUrl == null) {
        // INVISIBLE keeps the view's space in the layout, so neighbouring views do not shift.
        visibility = View.INVISIBLE
    } else {
        visibility = View.VISIBLE
        // On a 480 dpi screen, "img/{density}/car.png" becomes "img/xxhdpi/car.png", and a URL
        // without the token loads unchanged. DiskCacheStrategy.ALL caches both the downloaded data
        // and the center-cropped result.
        Glide.with(context).load(imageUrl.replace("{density}", densityBucket(context)))
                .centerCrop().placeholder(placeholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
    }
}

fun ImageView.loadImageWithDefault(imageUrl: String?, context: Context): Unit = with(this) {
    // Same as loadImage, but shows the vehicle placeholder instead of the generic one while
    // loading.
    loadImage(imageUrl, context, R.drawable.vehicle_placeholder)
}
