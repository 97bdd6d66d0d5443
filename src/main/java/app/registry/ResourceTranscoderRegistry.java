/*
 * Keeps TypedTranscoders in registration order and returns the first whose registered class is the
 * requested class or a supertype of it, or null when none matches. register only appends, so a
 * broad class registered first shadows later, narrower ones.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codec.TypedTranscoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceTranscoderRegistry {
    private final List<TranscoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull TypedTranscoder<Z> transcoder) {
        entries.add(new TranscoderEntry<>(dataClass, transcoder));
    }

    @Nullable
    public synchronized <Z> TypedTranscoder<Z> get(@NonNull Class<Z> dataClass) {
        // Reading the size once holds, because register locks the same registry and cannot run
        // during this loop.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            TranscoderEntry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                // Safe because we are only returning this transcoder if it can handle data of type Z.
                @SuppressWarnings("unchecked")
                TypedTranscoder<Z> result = (TypedTranscoder<Z>) entry.transcoder;
                return result;
            }
        }
        return null;
    }

    private static final class TranscoderEntry<T> {
        private final Class<T> dataClass;
        final TypedTranscoder<T> transcoder;

        TranscoderEntry(@NonNull Class<T> dataClass, @NonNull TypedTranscoder<T> transcoder) {
            this.dataClass = dataClass;
            this.transcoder = transcoder;
        }

        /**
         * Example: an entry for Object handles a request for String, while an entry for String
         * does not handle a request for Object.
         */
        boolean handles(@NonNull Class<?> targetDataClass) {
            return dataClass.isAssignableFrom(targetDataClass);
        }
    }
}
