/*
 * Renders a remote image through Coil's AsyncImage. It builds an ImageRequest that loads on the IO
 * dispatcher, keys both the memory and disk caches by the URL string itself, and passes success
 * and error events on to the caller's lambdas. One optional drawable serves as the placeholder,
 * error and fallback image.
 */
package common.design.compose.images

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import common.design.R
import kotlinx.coroutines.Dispatchers

@Composable
fun CachedAsyncImage(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    @DrawableRes placeholder: Int? = R.drawable.placeholder_image,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccessCallback: (ImageRequest, SuccessResult) -> Unit = { _, _ -> },
    onErrorCallback: (ImageRequest, ErrorResult) -> Unit = { _, _ -> },
) = AsyncImage(
    model = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .listener(object : ImageRequest.Listener {
            // The listener's default handling runs first, then the caller's lambda gets the same
            // request and result.
            override fun onError(request: ImageRequest, result: ErrorResult) {
                super.onError(request, result)
                onErrorCallback(request, result)
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                super.onSuccess(request, result)
                onSuccessCallback(request, result)
            }
        })
        .dispatcher(Dispatchers.IO)
        .memoryCacheKey(imageUrl)
        .diskCacheKey(imageUrl)
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .apply {
            // A null placeholder leaves all three slots unset, so nothing is shown while loading,
            // on failure, or when imageUrl is null. The fallback is the image Coil uses when the
            // data is null.
            if (placeholder != null) {
                placeholder(placeholder)
                error(placeholder)
                fallback(placeholder)
            }
        }
        .build(),
    contentDescription = null,
    modifier = modifier,
    contentScale = contentScale,
)
