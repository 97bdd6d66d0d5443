/*
 * Converts a Drawable resource to bytes by checking the drawable's runtime type and delegating to
 * one of the two injected transcoders: bitmap drawables go to the bitmap transcoder and GIF
 * drawables to the GIF transcoder. Any other drawable type yields null instead of a resource, so
 * callers must handle a null result.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import options.TranscodeOptions;

import pool.BitmapRecyclePool;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final BitmapRecyclePool pool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableToBytesTranscoder(@NonNull BitmapRecyclePool pool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.pool = pool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
      @NonNull TranscodeOptions options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped in a new BitmapResource tied to the pool, so the bitmap transcoder
      // receives that wrapper rather than the original Drawable resource.
      return bitmapTranscoder.transcode(BitmapResource
          .obtain(((BitmapDrawable) drawable).getBitmap(), pool), options);
    } else if (drawable instanceof GifDrawable) {
      // For GIFs the original resource object itself is passed on, only retyped.
      return gifTranscoder.transcode(castToGifResource(toTranscode), options);
    } else {
      return null;
    }
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private static Resource<GifDrawable> castToGifResource(
      @NonNull Resource<Drawable> resource) {
    // We know this is safe because we just check that the drawable is a GifDrawable.
    return (Resource<GifDrawable>) (Resource) resource;
  }
}
