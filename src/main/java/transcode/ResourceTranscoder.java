package transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import options.TranscodeOptions;

/**
 * An interface for transcoding from one type of resource to another.
 *
 * @param <Z> The type of the input resource to transcoder.
 * @param <R> The type of resource to transcode to.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * Implementations here may return the input itself, a new resource, or null for input they
   * cannot handle.
   */
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull TranscodeOptions options);
}
