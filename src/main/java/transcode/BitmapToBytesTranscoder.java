/*
 * Encodes a Bitmap resource into a byte array by compressing it into an in-memory stream with a
 * fixed format and quality, then wrapping the resulting bytes in a ByteArrayResource.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import bytes.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import options.TranscodeOptions;

/**
 * An {@link ResourceTranscoder} that compresses {@link android.graphics.Bitmap Bitmaps} using
 * the given format.
 */
public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  private final Bitmap.CompressFormat format;
  private final int quality;

  public BitmapToBytesTranscoder() {
    // Defaults to JPEG at quality 100, the top of the 0 to 100 scale that Bitmap.compress accepts.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
      @NonNull TranscodeOptions options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = toTranscode.get();
    bitmap.compress(format, quality, os);
    // Runs only after compress has finished reading the bitmap, and before the bytes are wrapped.
    toTranscode.c();
    return new ByteArrayResource(os.toByteArray());
  }
}
