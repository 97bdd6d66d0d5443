/*
 * Produces a byte resource from a GIF by taking the drawable's ByteBuffer and converting it with
 * ByteBufferUtil.toBytes; the options are not consulted and the input resource is left as it is.
 */
package transcode;

import androidx.annotation.NonNull;

import bytes.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

import options.TranscodeOptions;

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
      @NonNull TranscodeOptions options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer buffer = gifData.getBuffer();
    return new ByteArrayResource(ByteBufferUtil.toBytes(buffer));
  }
}
