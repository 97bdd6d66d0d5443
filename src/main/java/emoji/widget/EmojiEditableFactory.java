package emoji.widget;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.emoji2.text.SpannableBuilder;

/**
 * Factory which creates editables that carry the DynamicLayout change watcher, when that class
 * can be loaded, so that emoji spans are re-flowed while the text changes.
 */
final class EmojiEditableFactory extends Editable.Factory {

    private static volatile Editable.Factory instance;
    private static Class<?> watcherClass;
    private static final Object lock = new Object();


    @SuppressLint("PrivateApi")
    private EmojiEditableFactory() {
        try {
            watcherClass = Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher",
                    false, EmojiEditableFactory.class.getClassLoader());
        } catch (Throwable t) {
            // no-op
        }
    }

    /**
     * Returns the shared instance, creating it the first time this method is called.
     *
     * @return instance of {@link Editable.Factory} to be used with an EditText
     */
    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EmojiEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(@NonNull final CharSequence source) {
        // fall back to the default editable when the watcher class could not be loaded
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        } else {
            return super.newEditable(source);
        }
    }
}
