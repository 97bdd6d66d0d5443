/*
 * Keeps DataEncoders in registration order and returns the first whose class is the requested
 * class or a supertype of it, or null when none matches.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codec.DataEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List<EncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    @Nullable
    public synchronized <T> DataEncoder<T> getEncoder(@NonNull Class<T> dataClass) {
        // The first match wins, so an encoder registered earlier for Object shadows one registered
        // later for String.
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                @SuppressWarnings("unchecked")
                DataEncoder<T> encoder = (DataEncoder<T>) entry.encoder;
                return encoder;
            }
        }
        return null;
    }

    private static final class EncoderEntry<T> {
        private final Class<T> dataClass;
        final DataEncoder<T> encoder;

        EncoderEntry(@NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> targetDataClass) {
            return dataClass.isAssignableFrom(targetDataClass);
        }
    }
}
