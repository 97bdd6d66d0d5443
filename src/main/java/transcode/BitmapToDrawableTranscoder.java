/*
 * Turns a Bitmap resource into a BitmapDrawable resource by handing it, together with the
 * Resources given at construction, to LazyBitmapDrawableResource.obtain; the options argument is
 * not read.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import options.TranscodeOptions;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapToDrawableTranscoder(@NonNull Resources resources) {
    // A null Resources fails here with a NullPointerException rather than later, during transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
      @NonNull TranscodeOptions options) {
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
