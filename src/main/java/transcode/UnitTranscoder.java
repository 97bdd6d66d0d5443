/*
 * One stateless instance serves every type parameter and is reached through getInstance.
 */
package transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import options.TranscodeOptions;

/**
 * A resource transcoder that returns the resource passed in.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> getInstance() {
    // The unchecked cast holds because generics are erased at runtime and transcode only returns
    // its argument, never creating a Z.
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode,
      @NonNull TranscodeOptions options) {
    return toTranscode;
  }
}
